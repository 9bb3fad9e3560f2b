/*
 * Shows the author results of a search as a card list, but fetches nothing itself: the first page
 * and each further page arrive through updateSearchResultData and updateSearchResultMore, and
 * retries or next pages are asked for by dispatching events 305 and 303 with beans carrying the
 * search type or paging data. The last result bean, the no-results flag, the running list index
 * and the in-flight loading flag are shared across these callbacks and keep the paging and footer
 * state consistent. Card binds and avatar or follow clicks send show and click stats keyed by the
 * author id and adapter position, while keyword and source come from the parent fragment when it
 * is a SearchInfoProvider.
 */
package com.talnero.search.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.base.fragment.BaseCardListFragment;
import com.talnero.base.fragment.LoadPortal;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.util.errorview.ErrorConfig;
import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.EventStats;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.follow.FollowFrom;
import com.talnero.follow.FollowManager;
import com.talnero.profile.AuthorDetailActivity;
import com.talnero.rmi.entity.search.SearchAuthorCard;
import com.talnero.search.SearchResultPage;
import com.talnero.search.bean.SearchData;
import com.talnero.search.bean.SearchEngineItem;
import com.talnero.search.bean.SearchFirstRetryBean;
import com.talnero.search.bean.SearchMoreBean;
import com.talnero.search.bean.SearchResultBean;
import com.talnero.search.bean.SearchResultCloudBean;
import com.talnero.search.bean.SearchType;
import com.talnero.search.fragment.adapter.SearchAuthorListAdapter;
import com.talnero.stats.CardContentStats;
import com.talnero.stats.ItemStats;
import com.talnero.stats.StatsInfo;

import funu.PveStatsBuilder;
import funu.SearchResultCallback;
import funu.SearchStatsReporter;
import funu.StatsReporter;

import java.util.HashMap;
import java.util.List;

import video.watchit.R;

/**
 * 作者搜索结果界面
 */
public class SearchResultAuthorFragment
        extends BaseCardListFragment
        implements SearchResultCallback, SearchResultPage {

    /**
     * Captured in initEmptyView; stays null until then, so showEmptyView(SearchResultBean) checks
     * it before setting the text.
     */
    private TextView mEmptyView;
    private String mPortal;
    private String mReferrer;
    private SearchEngineItem mEngineItem;
    /**
     * Defaults to AUTHOR and is replaced in onCreate by the type of the engine item passed in the
     * arguments; it is sent with every retry event.
     */
    private SearchType mSearchType = SearchType.AUTHOR;
    /**
     * Latest page received, even one that arrived before the view existed; hasMore and
     * checkToLoadMore read its more-flag, page number and next offset.
     */
    private SearchResultCloudBean mResult;
    /**
     * Set only in onAttach when the parent fragment implements SearchInfoProvider; when null,
     * keyword and source fall back to empty strings.
     */
    private SearchInfoProvider mSearchResultPage;
    // 是否没有搜索结果
    private boolean mNoSearchResults;
    // 搜索结果位置索引
    private int mSearchResultListIndex;
    // 是否有更多
    private boolean mHasMore;
    // 是否正在加载
    private boolean mIsSearchLoading;
    // 是否上报搜索tab数据
    private boolean isStatsTabShow = false;

    /*
     * life cycle
     * 声明周期
     * */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments may be absent, in which case portal, referrer and engine item stay null and
        // the search type stays AUTHOR.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPortal = bundle.getString("portal");
            mReferrer = bundle.getString("referrer");
            try {
                mEngineItem = (SearchEngineItem) bundle.getSerializable("engine_item");
                if (mEngineItem != null) {
                    mSearchType = SearchType.getSearchType(mEngineItem.getEngineType());
                }
            } catch (Exception e) {
            }
        }
        // Arguments are read before super.onCreate, so these fields are already set when the base
        // class's onCreate runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof SearchInfoProvider) {
            mSearchResultPage = (SearchInfoProvider) getParentFragment();
        }
    }

    @Override
    protected String getStatsPage() {
        return "search_result_author";
    }

    @Override
    protected String getPVEPage() {
        return "/search_result/author";
    }

    @Override
    protected boolean shouldLoadDataForFirstEnter() {
        return false;
    }

    @Override
    public boolean isEnablePullRefresh() {
        return false;
    }

    @Override
    public boolean handleBackKey() {
        return false;
    }

    /**
     * Both branches rebuild the same stats bean (author id, "result" type, follow state as "1" or
     * "0", stats tag) before the action decides the click area and the navigation or follow call.
     */
    @Override
    public void onHolderChildViewEvent(BaseRecyclerViewHolder<SZCard> holder, int action) {
        super.onHolderChildViewEvent(holder, action);
        // 只处理作者类型的card
        SZCard card = holder.getData();
        if (card instanceof SearchAuthorCard) {
            SZSubscriptionAccount subscriptionAccount = ((SearchAuthorCard) card).account;
            if (subscriptionAccount == null) {
                return;
            }
            // The adapter position becomes the last path segment; for position 2 the builder gets
            // the page path, then "/", then "2".
            int index = holder.getAdapterPosition();
            PveStatsBuilder position =
                    PveStatsBuilder.create(getPVEPage());
            position.append("/");
            position.append(index + "");
            // The builder is cloned before each build, as the avatar and already-followed paths
            // build it a second time for the detail page.
            ClickStatsBean clickStatsBean = createContentBean(position.clone().build());
            clickStatsBean.putExtra("author_id", subscriptionAccount.getId());
            clickStatsBean.putExtra("type", "result");
            clickStatsBean.putExtra("has_follow", subscriptionAccount.isFollowed() ? "1" : "0");
            clickStatsBean.statsTag = subscriptionAccount.getStatsTag();
            // 1: 点击头像, 13: 点击关注按钮
            switch (action) {
                case 1:
                    clickStatsBean.clickArea = CardContentStats.ClickArea.AVATAR.toString();
                    StatsReporter.reportClick(clickStatsBean);
                    ItemStats.collectClick(subscriptionAccount, String.valueOf(index),
                            System.currentTimeMillis());

                    AuthorDetailActivity.startSubscription(getActivity(),
                            getPortalPrefix() + subscriptionAccount.getId(),
                            subscriptionAccount.getReferrer(), subscriptionAccount, position.clone().build());
                    break;
                case 13:
                    // An already followed author does not get a follow call; the click is reported
                    // and the author detail page opens instead.
                    if (subscriptionAccount.isFollowed()) {
                        clickStatsBean.clickArea = CardContentStats.ClickArea.UNFOLLOW.toString();
                        StatsReporter.reportClick(clickStatsBean);
                        ItemStats.collectClick(subscriptionAccount, String.valueOf(index),
                                System.currentTimeMillis());
                        AuthorDetailActivity.startSubscription(getActivity(),
                                getPortalPrefix() + subscriptionAccount.getId(),
                                subscriptionAccount.getReferrer(), subscriptionAccount, position.clone().build());
                    } else {
                        // The click_follow event is sent with an empty map only on this
                        // not-yet-followed path, before the follow request is made.
                        HashMap<String, String> map = new HashMap<>();
                        EventStats.onEvent(AppContext.get(), "click_follow", map, "AppsFlyer");
                        clickStatsBean.clickArea = CardContentStats.ClickArea.UNFOLLOW.toString();
                        StatsReporter.reportClick(clickStatsBean);
                        // The follow flag is passed inverted, so it carries the state the follow
                        // is about to produce.
                        ItemStats.collectFollow(null, subscriptionAccount, String.valueOf(index),
                                System.currentTimeMillis(), !subscriptionAccount.isFollowed(), FollowFrom.CLICK);
                        FollowManager.getInstance().follow(mContext, subscriptionAccount, getPVEPage());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Show stats are gated by getStatsInfo().showCard for the author id, so a rebind reports only
     * when that check passes; clearResultData resets the same StatsInfo.
     */
    @Override
    public void onBindBasicItem(final BaseRecyclerViewHolder<SZCard> holder, int index) {
        // 只处理作者类型的card
        SZCard card = holder.getData();
        if (card instanceof SearchAuthorCard) {
            SZSubscriptionAccount subscriptionAccount = ((SearchAuthorCard) card).account;
            if (subscriptionAccount == null) {
                return;
            }
            if (getStatsInfo().showCard(subscriptionAccount.getId())) {
                PveStatsBuilder position =
                        PveStatsBuilder.create(getPVEPage());
                position.append("/");
                position.append(index + "");
                // Unlike the click path, the builder is built once here, so no clone is taken.
                ClickStatsBean clickStatsBean = createContentBean(position.build());
                clickStatsBean.putExtra("author_id", subscriptionAccount.getId());
                clickStatsBean.putExtra("type", "result");
                clickStatsBean.statsTag = subscriptionAccount.getStatsTag();
                StatsReporter.reportShow(clickStatsBean);

                ItemStats.collectShow(subscriptionAccount, String.valueOf(index),
                        System.currentTimeMillis());
            }
        }
    }

    /**
     * Reads from the parent on each call, so stats always carry the parent's current keyword.
     */
    private String getSearchKeyword() {
        return mSearchResultPage != null ? mSearchResultPage.getSearchKeyword() : "";
    }

    private String getSearchSource() {
        return mSearchResultPage != null ? mSearchResultPage.getSearchSource() : "";
    }

    protected String getPortalPrefix() {
        return "search_";
    }

    @Override
    protected ErrorConfig getErrorConfig() {
        ErrorConfig errorConfig = new ErrorConfig();
        errorConfig.setMessage(getString(R.string.abh));
        return errorConfig;
    }


    /**
     * Every bean gets the portal read from the arguments; the position string passed in is run
     * through the builder again to form the current page value.
     */
    private ClickStatsBean createContentBean(String position) {
        ClickStatsBean clickStatsBean = new ClickStatsBean(getContext());

        clickStatsBean.pveCur = PveStatsBuilder.create(position).build();
        clickStatsBean.portal = mPortal;
        return clickStatsBean;
    }

    /*
     * LoadData
     * 加载数据
     * */

    @Override
    public List<SZCard> loadLocal() throws Exception {
        return null;
    }

    @Override
    public List<SZCard> loadNet(String lastId) throws Exception {
        return null;
    }

    @Override
    public void doFirstSearch(SearchType type, SearchData data) {

    }

    /**
     * After an empty first page the answer comes from mHasMore rather than the stored result;
     * otherwise a missing result means no more pages.
     */
    @Override
    protected boolean hasMore() {
        if (mNoSearchResults) {
            return mHasMore;
        }
        return mResult != null && mResult.hasMore();
    }

    /**
     * Hides the error view and shows progress before asking the parent to search again with this
     * fragment's search type.
     */
    @Override
    protected void loadNetDataForRetryClick() {
        showErrorView(false);
        showProgressBar(true);
        dispatchEvent(305, new SearchFirstRetryBean(mSearchType));
    }

    @Override
    protected CommonPageAdapter createAdapter() {
        return new SearchAuthorListAdapter();
    }

    @Override
    protected int getLoadedCount(List<SZCard> list) {
        return list.size();
    }

    /**
     * Returns null when the adapter holds no cards, otherwise the id of the last card.
     */
    @Override
    protected String getLastId() {
        SZCard szCard = getAdapter().getLast();
        if (szCard == null) {
            return null;
        }
        return szCard.getCardId();
    }


    /**
     * The adapter is cleared only when it has cards, avoiding a needless notify; stats are reset
     * so shows can be reported again for the next search.
     */
    @Override
    public void clearResultData() {
        if (!isEmpty()) {
            clearAdapterDataAndNotify();
        }
        if (getStatsInfo() != null) {
            getStatsInfo().reset();
        }
    }

    public void resumeSearchResult() {


    }

    private void resetSearchLoadFlag() {
        mIsSearchLoading = false;
    }

    /**
     * Numbers cards across pages: a refresh restarts at 0, so a first page of 3 gets 0, 1, 2 and a
     * following page of 2 gets 3 and 4.
     */
    private void processSearchResults(boolean isRefresh, List<SZCard> searchBeans) {
        if (isRefresh) {
            mSearchResultListIndex = 0;
        }
        for (SZCard item : searchBeans) {
            item.setListIndex(mSearchResultListIndex);
            mSearchResultListIndex++;
        }
    }

    @Override
    protected int getErrorLayoutId() {
        return R.layout.f6;
    }

    /**
     * The empty text view is kept so its message can be filled with the keyword when an empty
     * result arrives.
     */
    @Override
    protected void initEmptyView(View view) {
        ImageView emptyImage = view.findViewById(R.id.a0p);
        Drawable drawable =
                ContextCompat.getDrawable(getContext(), R.drawable.agf);
        emptyImage.setImageDrawable(drawable);
        mEmptyView = view.findViewById(R.id.amr);
    }

    @Override
    public boolean isEmpty() {
        // A null adapter counts as not empty, so clearResultData skips clearing before the adapter
        // exists.
        return mAdapter != null && mAdapter.isEmpty();
    }

    @Override
    public void onNetError(final boolean isRefresh, Throwable e) {
        super.onNetError(isRefresh, e);
    }

    /**
     * 显示网络错误时的View。
     */
    @Override
    public void showResultErrorView(SearchType searchType, Throwable e) {

        // An empty list gets the full-page error view; a list with cards keeps them and switches
        // only the footer to its retry state.
        showProgressBar(false);
        boolean isEmpty = getAdapter().isEmpty();
        if (isEmpty) {
            showErrorView(true);
        } else {
            getAdapter().setFooterRetryState();
        }
        // Clears the in-flight flag so checkToLoadMore can send a new request after the failure.
        resetSearchLoadFlag();
        StatsInfo.LoadResult result = getNetErrorLoadResult(e);
        SearchStatsReporter.reportSearchAuthorLoadResult(mPortal, result.getValue(),
                e.getMessage(), getSearchSource(), getSearchKeyword(), getNetLoadPortal(isEmpty));
    }

    @Override
    public void showResultLoadingView(SearchType searchType) {
        // Does nothing before the view exists; otherwise it shows progress alone and drops any
        // cards left from the previous search.
        if (!isViewCreated()) {
            return;
        }
        showProgressBar(true);
        showErrorView(false);
        showEmptyView(false);
        if (!getAdapter().isEmpty()) {
            clearAdapterDataAndNotify();
        }
    }

    @Override
    public void updateSearchResultData(SearchType searchType, SearchResultBean data) {
        if (data == null) {
            return;
        }
        // Before the view exists the result is only stored and nothing is drawn, no flags change
        // and no stats are sent.
        if (!isViewCreated()) {
            mResult = (SearchResultCloudBean) data;
            return;
        }
        showProgressBar(false);
        mResult = (SearchResultCloudBean) data;
        List<SZCard> list = mResult.getResults();
        // A null or empty list sets mNoSearchResults, which stops checkToLoadMore and makes
        // hasMore use mHasMore.
        if (list == null || list.isEmpty()) {
            // 显示无数据
            mNoSearchResults = true;
            showEmptyView(data);
            SearchStatsReporter.reportSearchAuthorLoadResult(mPortal, "load_success_empty", null, getSearchSource(), getSearchKeyword(), getNetLoadPortal(true));
        } else {
            showEmptyView(false);
            mNoSearchResults = false;
            // Indexes restart at 0 and the adapter content is replaced, since this is the first
            // page of a search.
            processSearchResults(true, list);
            mAdapter.updateDataAndNotify(list, true);
            updateFooterState(list);
            resetSearchLoadFlag();
            // 上报数据
            StatsInfo.LoadResult result = StatsInfo.LoadResult.SUCCESS;
            SearchStatsReporter.reportSearchAuthorLoadResult(mPortal, result.getValue(), null, getSearchSource(), getSearchKeyword(), getNetLoadPortal(true));

            SearchStatsReporter.reportResultShow(getSearchKeyword(), "4");
        }

        // The tab-show report goes out once per fragment instance and only when an engine item was
        // passed in the arguments.
        if (mEngineItem != null && !isStatsTabShow) {
            SearchStatsReporter.reportSearchTabShow(mPortal, mEngineItem.getId(), data.getKeyword());
            isStatsTabShow = true;
        }

    }

    /**
     * Appends the page without checking whether the view exists; indexes continue from the
     * previous page and the load result is derived from the returned list.
     */
    @Override
    public void updateSearchResultMore(SearchType searchType, SearchResultBean data) {
        if (data == null) {
            return;
        }
        mResult = (SearchResultCloudBean) data;
        List<SZCard> list = mResult.getResults();
        processSearchResults(false, list);
        mAdapter.updateDataAndNotify(list, false);
        updateFooterState(list);
        resetSearchLoadFlag();
        // 上报数据
        String result = getNetSuccessLoadResult(list);
        SearchStatsReporter.reportSearchAuthorLoadResult(mPortal, result, null, getSearchSource(), getSearchKeyword(), LoadPortal.LOAD_MORE);
    }

    @Override
    protected void checkToLoadMore() {
        // Requests the next page only when the footer value is 0 and the search had results;
        // mIsSearchLoading blocks a second request until a success or error callback clears it.
        if (mAdapter.getFooterData() != null && mAdapter.getFooterData() == 0 && !mNoSearchResults) {
            if (mIsSearchLoading) {
                return;
            }
            SearchMoreBean bean = new SearchMoreBean();
            // Paging comes from the last stored result, so the request continues from the page
            // that was received most recently.
            bean.setPageNum(mResult.getPageNum());
            bean.setNextOffset(mResult.getNextOffset());
            dispatchEvent(303, bean);
            mIsSearchLoading = true;
        }
    }

    @Override
    protected void onNetworkChanged(boolean isConnected, boolean isNetButtonClick) {
        // Acts on a reconnect or a network button press only if shouldReloadForConnected agrees,
        // then sends the same retry event as the retry click.
        if ((isConnected || isNetButtonClick) && shouldReloadForConnected()) {
            mIsRefreshTriggeredNetworkConnected = true;
            // The pending settings-click flag is moved into mIsNetworkButtonClick and then
            // cleared, so it applies to this reload only.
            mIsNetworkButtonClick = mIsClickNetworkSet;
            mIsClickNetworkSet = false;
            showErrorView(false);
            showProgressBar(true);
            dispatchEvent(305, new SearchFirstRetryBean(mSearchType));
        }
    }

    /**
     * Shows the empty view and fills its message with the result keyword, using the literal
     * "keyword" when no bean is given.
     */
    private void showEmptyView(SearchResultBean data) {
        showEmptyView(true);
        if (mEmptyView != null) {
            mEmptyView.setText(
                    getContext().getResources().getString(
                            R.string.abe, data == null ? "keyword" : data.getKeyword()));
        }
    }
}
