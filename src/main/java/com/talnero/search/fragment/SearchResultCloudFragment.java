/*
 * Displays online search results in a staggered feed and falls back to recommendation cards when a
 * search returns nothing. The host pushes data in through the callback methods:
 * updateSearchResultData replaces the list, updateSearchResultMore appends a page, and the error
 * and loading methods switch views. Requests for another page or a retry go back to the host as
 * dispatched events 303 and 305. The mNoSearchResults flag, set by those callbacks, decides
 * whether paging asks the host or runs loadNet, which fetches recommendation cards through
 * CardListBuilder. Keyword and source come from a parent fragment implementing SearchInfoProvider
 * and are stamped on items and on content show and click stats.
 */
package com.talnero.search.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.base.activity.BaseActivity;
import com.talnero.base.fragment.LoadPortal;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.util.errorview.ErrorConfig;
import com.talnero.core.utils.ui.ClickUtils;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.entity.item.innernal.BaseItem;
import com.talnero.entity.item.innernal.LoadSource;
import com.talnero.menu.ActionMenuItemBean;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.rmi.CardListBuilder;
import com.talnero.search.SearchResultPage;
import com.talnero.search.bean.SearchData;
import com.talnero.search.bean.SearchEngineItem;
import com.talnero.search.bean.SearchFirstRetryBean;
import com.talnero.search.bean.SearchMoreBean;
import com.talnero.search.bean.SearchResultBean;
import com.talnero.search.bean.SearchResultCloudBean;
import com.talnero.search.bean.SearchType;
import com.talnero.search.fragment.adapter.SearchInnerAuthorListAdapter;
import com.talnero.search.fragment.adapter.SearchStaggerResultAdapter;
import com.talnero.stats.CardContentStats;
import com.talnero.stats.CardContentStats.ClickArea;
import com.talnero.stats.CommonStats;
import com.talnero.stats.ItemStats;
import com.talnero.stats.StatsInfo;
import com.talnero.video.stagger.BaseStaggerFeedFragment;
import com.talnero.video.stagger.helper.MenuActionHandler;
import com.talnero.widget.EmbeddedRecyclerView;

import funu.CacheStrategy;
import funu.CacheStrategyFactory;
import funu.EmptyResultData;
import funu.PveStatsBuilder;
import funu.RecommendResultData;
import funu.SearchResultCallback;
import funu.SearchStatsReporter;
import funu.StatsReporter;
import funu.VideoDetailLauncher;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import video.watchit.R;

/**
 * Combines the base staggered feed with the search callback interface, so the list is filled
 * partly by the host's search results and partly by the base feed's own network loading.
 */
public class SearchResultCloudFragment extends BaseStaggerFeedFragment implements SearchResultCallback, SearchResultPage {

    protected String mReferrer;

    /**
     * Called from processSearchResults for host results and from beforeProcessData for batches the
     * base feed loads, so cards from either path carry the keyword extra.
     */
    private void addSearchKeywordForItem(List<SZCard> items) {
        for (SZCard itemCard : items) {
            if (!(itemCard instanceof SZContentCard)) {
                continue;
            }

            List<SZItem> result = ((SZContentCard) itemCard).getMediaItems();
            for (SZItem item : result) {
                if (item.hasContentItem()) {
                    // Each content item is tagged with the current result's keyword, or with the
                    // host's keyword when no result is stored yet. Non-content cards and items
                    // without content are skipped.
                    item.getContentItem().putExtra("search_keyword", mResult != null ? mResult.getKeyword() : getSearchKeyword());
                }
            }
        }
    }

    private String mPortal;
    /**
     * Read from the "engine_item" argument in onCreate. When null, mSearchType stays ALL,
     * getPVEArea returns "/Feed" and the one-time tab-show report is skipped.
     */
    private SearchEngineItem mEngineItem;

    /**
     * Header row holding the horizontal author list; hidden when the result has no non-empty
     * author list, on a plain error, and in clearResultData.
     */
    private View mAuthorListHeader;
    private View mAllButton;
    private View mMoreArrowShadow;
    private EmbeddedRecyclerView mAuthorRecyclerView;
    private SearchInnerAuthorListAdapter mAuthorListAdapter;
    /**
     * Builds a minimal click stats bean whose pve is only the given string and whose portal is
     * this fragment's portal. It is used for the author header show report, with the page path
     * plus "/author" and "/more" as the string.
     */
    final ClickStatsBean createContentBean(String contentId) {
        ClickStatsBean statsBean = new ClickStatsBean(getContext());
        statsBean.pve = PveStatsBuilder.of(contentId).build();
        statsBean.portal = getPortal();
        return statsBean;
    }

    /**
     * Falls back to an empty string when no SearchInfoProvider parent was attached, so stats calls
     * get a string from here rather than null.
     */
    private String getSearchKeyword() {
        return mSearchResultPage != null ? mSearchResultPage.getSearchKeyword() : "";
    }

    private String getSearchSource() {
        return mSearchResultPage != null ? mSearchResultPage.getSearchSource() : "";
    }

    /**
     * Numbers cards with a running list index that later becomes the stats cardIndex. A fresh
     * result (resetIndex true) restarts at 0 and a further page continues. For example, a first
     * page of 10 cards gets indexes 0 to 9 and a following page of 5 gets 10 to 14.
     */
    private void processSearchResults(boolean resetIndex, List<SZCard> items) {
        if (resetIndex) {
            mSearchResultListIndex = 0;
        }

        for (SZCard itemCard : items) {
            itemCard.setListIndex(mSearchResultListIndex);
            mSearchResultListIndex++;
        }

        addSearchKeywordForItem(items);

    }

    /**
     * Set when a load-more event is dispatched in checkToLoadMore and cleared when the host
     * answers with more data or an error. While it is set, further load-more triggers in search
     * mode return without dispatching.
     */
    private boolean mIsSearchLoading;
    private void resetSearchLoadFlag() {
        mIsSearchLoading = false;
    }

    /**
     * Returns early when the stats info rejects the item id. The card-level report also needs
     * showCard to accept the card id and the id to be non-empty. The item-level report below is
     * decided separately by statsVideoContentPgcShow.
     */
    private void statsContentShow(SZContentCard itemCard, SZItem item,
                                  int position) {
        if (!getStatsInfo().checkShowCardItem(item.getId())) {
            return;
        }

        beforeCardShowStats(itemCard);

        if (getStatsInfo().showCard(itemCard.getId()) && !TextUtils.isEmpty(itemCard.getId())) {
            ClickStatsBean statsBean = new ClickStatsBean(getContext());
            PveStatsBuilder pveBuilder = PveStatsBuilder.of(getPVEPage());
            pveBuilder.append("/" + item.getStatsPosition());
            statsBean.pve = pveBuilder.build();
            statsBean.putExtra("content_id", item.getId());
            SZSubscriptionAccount author = item.getSubscriptionAccount();
            if (author != null) {
                statsBean.putExtra("author_id", author.getId());
            }
            statsBean.putExtra("item_type", item.getItemType());
            statsBean.putOptionalExtra("search_keyword", getSearchKeyword());
            if (getActivity() instanceof BaseActivity) {
                statsBean.putOptionalExtra("search_session", ((BaseActivity) getActivity()).getPageSession());
            }

            statsBean.putExtra("style", itemCard.getStyle() != null ? itemCard.getStyle().name() : null);
            statsBean.source = item.getStatsSource();
            // Cards without a load source are reported as NETWORK.
            statsBean.loadSource = (itemCard.getLoadSource() != null ? itemCard.getLoadSource() : LoadSource.NETWORK).name();
            // The running index assigned in processSearchResults.
            statsBean.cardIndex = String.valueOf(itemCard.getListIndex());

            statsBean.item = item;

            CardContentStats.onContentShow(statsBean);

        }

        if (statsVideoContentPgcShow()) {
            ItemStats.reportContentShow(item, CommonStats.buildPosition(item.getStatsPosition(), 0, 0), System.currentTimeMillis());
        }
    }

    /**
     * Tags each batch passed to this base-class hook with the search keyword, as
     * processSearchResults does for host results.
     */
    @Override
    protected void beforeProcessData(boolean first, boolean fromNet, List<SZCard> items) {
        addSearchKeywordForItem(items);
    }

    /**
     * Wires the horizontal author strip. The bind, item-click and "all" button listeners each
     * receive this fragment.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        mAuthorListHeader = view.findViewById(R.id.dw);
        mAuthorRecyclerView = view.findViewById(R.id.a1b);
        mAuthorRecyclerView.setLayoutOrientation(LinearLayoutManager.HORIZONTAL);
        mAllButton = view.findViewById(R.id.adl);
        mMoreArrowShadow = view.findViewById(R.id.ar6);
        mAuthorListAdapter = new SearchInnerAuthorListAdapter(getRequestManager());
        mAuthorListAdapter.setBindBasicItemListener(new SearchCloudAuthorBindListener(this));
        mAuthorListAdapter.setItemClickListener(new SearchCloudAuthorClickListener(this));
        mAuthorRecyclerView.setAdapter(mAuthorListAdapter);
        mAllButton.setOnClickListener(new SearchCloudMoreAuthorClickListener(this));

    }

    @Override
    public boolean handleBackKey() {
        // Back is handled by passing the back key code to onKeyDown.
        return onKeyDown(KeyEvent.KEYCODE_BACK);
    }

    /**
     * Emptied in clearResultData so that each new search starts with an empty set.
     */
    Set<String> mShowedAuthors = new HashSet<>();

    /**
     * Resets state for a new search: stats, the author strip (scrolled back to its start) and the
     * main list. The null checks allow calls before initView. mAuthorRecyclerView is used under
     * the header check because initView assigns both together. The adapters are cleared only when
     * they hold data, which avoids needless notifications.
     */
    @Override
    public void clearResultData() {
        mShowedAuthors.clear();
        if (getStatsInfo() != null) {
            getStatsInfo().reset();
        }
        if (mAuthorListAdapter != null && !mAuthorListAdapter.isEmpty()) {
            mAuthorListAdapter.clearDataAndNotify();
        }

        if (mAuthorListHeader != null) {
            mAuthorListHeader.setVisibility(View.GONE);
            mAuthorRecyclerView.scrollToPosition(0);
        }
        if (!isEmpty()) {
            clearAdapterDataAndNotify();
        }
    }

    @Override
    public void doFirstSearch(SearchType type, SearchData data) {
    }

    @Override
    public boolean isEmpty() {
        // A missing adapter counts as not empty.
        return mAdapter != null && mAdapter.isEmpty();
    }

    public void resumeSearchResult() {

    }

    /**
     * Replaces the shown data with a first-page result. Before the view exists the result is only
     * stored, and onViewCreated later replays it through this method. A non-empty list fills the
     * adapter and reports success. An empty list shows an EmptyResultData card and starts the
     * recommendation load.
     */
    @Override
    public void updateSearchResultData(SearchType type, SearchResultBean result) {
        if (result == null) {
            return;
        }

        if (!isViewCreated()) {
            this.mResult = (SearchResultCloudBean) result;
            return;
        }

        showProgressBar(false);

        this.mResult = (SearchResultCloudBean) result;
        mSearchUnavailable = false;

        // The extra info is treated as an author list only when it is a List; anything else hides
        // the header.
        if (mResult.getExtraInfo() instanceof List) {
            List authorList = (List) mResult.getExtraInfo();
            if (authorList.isEmpty()) {
                mAuthorListHeader.setVisibility(View.GONE);
            } else {
                mAuthorListAdapter.updateDataAndNotify(authorList, true);
                mAuthorListHeader.setVisibility(View.VISIBLE);
                PveStatsBuilder builder = PveStatsBuilder.of(getPVEPage());
                builder.append("/author");
                builder.append("/more");
                // Reported each time a non-empty author list is shown.
                StatsReporter.reportShow(createContentBean(builder.build()));
            }
        } else {
            mAuthorListHeader.setVisibility(View.GONE);
        }

        List<SZCard> items = this.mResult.getResults();
        if (items != null && !items.isEmpty()) {
            // Sampled before updateDataAndNotify, so the scroll-to-top runnable is posted only
            // when the list goes from empty to filled. Posting queues it to run after this method
            // returns.
            boolean emptyOldData = mAdapter.isEmpty();

            mNoSearchResults = false;
            setBackgroundWhenNoEmpty();

            // True restarts the card numbering at 0 for a new result.
            processSearchResults(true, items);
            mAdapter.updateDataAndNotify(items, true);
            if (emptyOldData) {
                mRecyclerView.post(new ScrollToTopRunnable(this));
            }
            updateFooterState(items);
            resetSearchLoadFlag();
            getStatsInfo().setLoadResult(StatsInfo.LoadResult.SUCCESS);
            SearchStatsReporter.reportSearchOnlineLoadResult(mPortal, StatsInfo.LoadResult.SUCCESS.getValue(),
                    null, getSearchSource(), getSearchKeyword(), getNetLoadPortal(true));
        } else {
            setBackgroundWhenException();

            // Switches loadNet, checkToLoadMore, hasMore and getPVEArea to the recommendation
            // path.
            mNoSearchResults = true;
            List<SZCard> resultData = new ArrayList<>();
            resultData.add(new EmptyResultData(getString(R.string.abe, result.getKeyword()), R.drawable.agf));
            mAdapter.updateDataAndNotify(resultData, true);
            // loadNet treats this id as a restart from page 0 with a recommendation header.
            loadNetData("search_result_empty");
            SearchStatsReporter.reportSearchOnlineLoadResult(mPortal, "load_success_empty", null,
                    getSearchSource(), getSearchKeyword(), getNetLoadPortal(true));
        }

        // isStatsTabShow is never reset, including in clearResultData, so the tab show is reported
        // once per fragment instance.
        if (mEngineItem != null && !isStatsTabShow) {
            SearchStatsReporter.reportSearchTabShow(mPortal, mEngineItem.getId(), result.getKeyword());
            isStatsTabShow = true;
        }

    }

    private boolean isStatsTabShow = false;

    /**
     * Appends a page from the host. Storing the newer result makes the next checkToLoadMore read
     * that page's number and offset. processSearchResults(false, ...) continues the card numbering
     * from the previous page.
     */
    @Override
    public void updateSearchResultMore(SearchType type, SearchResultBean result) {
        if (result == null) {
            return;
        }

        this.mResult = (SearchResultCloudBean) result;
        List<SZCard> items = this.mResult.getResults();

        processSearchResults(false, items);
        mAdapter.updateDataAndNotify(items, false);

        updateFooterState(items);

        resetSearchLoadFlag();
        String lr = getNetSuccessLoadResult(items);
        SearchStatsReporter.reportSearchOnlineLoadResult(mPortal, lr, null, getSearchSource(), getSearchKeyword(), LoadPortal.LOAD_MORE);
    }

    /**
     * With an empty list, MobileClientException error 20901 shows an empty-result card with a
     * different message and drawable, and starts the recommendation load. It also sets
     * mSearchUnavailable, so getPVEArea reports "/Unavailable". Any other error shows the error
     * view and hides the author header. When data is already shown, only the footer switches to
     * its retry state.
     */
    @Override
    public void showResultErrorView(SearchType type, Throwable throwable) {
        if (!isViewCreated()) {
            return;
        }

        showProgressBar(false);

        // Sampled before the 20901 branch fills the adapter, so the stats load portal reflects the
        // list as it was when the error arrived.
        boolean isAdapterEmpty = getAdapter().isEmpty();
        if (isAdapterEmpty) {
            boolean errorMayHandled;
            if (throwable instanceof MobileClientException && ((MobileClientException) throwable).error == 20901) {
                mNoSearchResults = true;
                mSearchUnavailable = true;
                List<SZCard> items = new ArrayList<>();
                items.add(new EmptyResultData(getString(R.string.abf), R.drawable.afh));
                mAdapter.updateDataAndNotify(items, true);
                loadNetData("search_result_empty");
                errorMayHandled = false;
            } else {
                errorMayHandled = true;
            }

            if (errorMayHandled) {
                showErrorView(true);
                mAuthorListHeader.setVisibility(View.GONE);
            }
        } else {
            getAdapter().setFooterRetryState();
        }
        resetSearchLoadFlag();
        //stats
        StatsInfo.LoadResult lr = getNetErrorLoadResult(throwable);
        SearchStatsReporter.reportSearchOnlineLoadResult(mPortal, lr.getValue(), throwable.getMessage(), getSearchSource(), getSearchKeyword(), getNetLoadPortal(isAdapterEmpty));
    }

    /**
     * Clears old results so the progress bar shows over an empty list while the host searches.
     */
    @Override
    public void showResultLoadingView(SearchType type) {
        if (!isViewCreated()) {
            return;
        }

        showProgressBar(true);
        showErrorView(false);
        if (!getAdapter().isEmpty()) {
            clearAdapterDataAndNotify();
        }
    }

    /**
     * Defaults to ALL and is replaced from the engine item in onCreate. Only ALL loads
     * recommendations in loadNet and reports recommendation load results.
     */
    private SearchType mSearchType = SearchType.ALL;
    /**
     * Latest host result. Both the first-page and more-page callbacks overwrite it, so paging
     * fields come from the most recent page.
     */
    private SearchResultCloudBean mResult;

    /**
     * Has-more flag for the recommendation path, set by loadNet. The search path uses
     * mResult.hasMore instead.
     */
    private boolean mHasMore;
    private int mSearchResultListIndex;
    /**
     * Null unless the parent fragment implements SearchInfoProvider; the getters fall back to
     * empty strings.
     */
    private SearchInfoProvider mSearchResultPage;

    /**
     * Pull-to-refresh is off; new data arrives only through the host callbacks and retry events.
     */
    @Override
    public boolean isEnablePullRefresh() {
        return false;
    }

    /**
     * Arguments are read before super.onCreate, so base setup run there already sees the portal
     * and search type. An exception while reading the engine item or its type is swallowed,
     * leaving mSearchType at ALL.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mPortal = arguments.getString("portal");
            try {
                mEngineItem = (SearchEngineItem) arguments.getSerializable("engine_item");

                if (mEngineItem != null) {
                    mSearchType = SearchType.getSearchType(mEngineItem.getEngineType());
                }
            } catch (Exception e) {
            }
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getPortal() {
        return mPortal;
    }

    @Override
    protected String getStatsPage() {
        return "search_result_online";
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.v7;
    }

    @Override
    protected String getPVEPage() {
        return "/search_result/double";
    }

    /**
     * Replays a result that was delivered before the view existed. Otherwise the progress bar
     * shows until the host delivers one.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (mResult != null) {
            showProgressBar(false);
            updateSearchResultData(mSearchType, mResult);
        } else {
            showProgressBar(true);
        }

    }

    @Override
    protected CommonPageAdapter<SZCard> createAdapter() {
        return new SearchStaggerResultAdapter(getRequestManager(), getImpressionTracker());
    }

    /**
     * The cache key is not used; the factory's strategy is returned for every key.
     */
    @Override
    protected CacheStrategy createCacheStrategy(String cacheKey) {
        return CacheStrategyFactory.create();
    }

    @Override
    protected boolean supportLoadMoreWhenNorMore() {
        return false;
    }

    /**
     * The engine type is recomputed here rather than read from mSearchType. Examples: with no
     * engine item, "/Feed". With type ALL: "/Unavailable" after error 20901, "/Recommend" after an
     * empty result, otherwise "/Feed". With any other type, an empty string.
     */
    @Override
    protected String getPVEArea() {
        if (mEngineItem == null) {
            return "/Feed";
        } else {
            if (SearchType.getSearchType(mEngineItem.getEngineType()) == SearchType.ALL) {
                if (mSearchUnavailable) {
                    return "/Unavailable";
                } else {
                    return mNoSearchResults ? "/Recommend" : "/Feed";
                }
            }
        }
        return "";
    }

    /**
     * Returns null, so the base feed has no local list to show.
     */
    @Override
    public List<SZCard> loadLocal() throws Exception {
        return null;
    }

    /**
     * True after an empty first result or error 20901, and reset by a non-empty first page.
     */
    private boolean mNoSearchResults;


    /**
     * Set only for error 20901 and cleared by updateSearchResultData once the view exists.
     */
    private boolean mSearchUnavailable;

    /**
     * Returns an empty list unless in recommendation mode. The id "search_result_empty" resets the
     * page and content indexes, loads with a null extra, and puts a RecommendResultData header
     * first when the page index is still 0 afterwards. Any other id, such as the last id passed
     * from checkToLoadMore, goes to CardListBuilder as the extra for the next page. Types other
     * than ALL load nothing and set mHasMore false.
     */
    @Override
    public List<SZCard> loadNet(String id) throws Exception {
        List<SZCard> items = new ArrayList<>();
        if (mNoSearchResults) {
            if (mSearchType == SearchType.ALL) {
                String extra;
                if ("search_result_empty".equals(id)) {
                    extra = null;
                    resetPageIndex();
                    resetContentIndex(0);
                } else {
                    extra = id;
                }

                mHasMore = CardListBuilder.loadCards(extra, getPageIndex(), items, true);

                if ("search_result_empty".equals(id) && getPageIndex() == 0) {
                    items.add(0, new RecommendResultData());
                }
            } else {
                mHasMore = false;
            }
        }
        return items;
    }

    @Override
    protected String getChannelId() {
        return mSearchResultPage == null ? "" : mSearchResultPage.getSearchSource();
    }

    /**
     * A retry asks the host to repeat the first search by dispatching event 305 with the search
     * type, rather than loading directly.
     */
    @Override
    protected void loadNetDataForRetryClick() {
        showErrorView(false);
        showProgressBar(true);
        dispatchEvent(305, new SearchFirstRetryBean(mSearchType));
    }

    /**
     * Proceeds only when the footer data equals 0; a null footer or any other value returns.
     * Recommendation mode pages through loadNet from the last card id. Search mode sends the
     * latest result's page number and next offset to the host in a SearchMoreBean via event 303.
     * It dispatches at most once until mIsSearchLoading is cleared.
     */
    @Override
    protected void checkToLoadMore() {
        if (mAdapter.getFooterData() == null || mAdapter.getFooterData() != 0) {
            return;
        }
        if (mNoSearchResults) {
            loadNetData(getLastId());
        } else {
            if (mIsSearchLoading) {
                return;
            }
            SearchMoreBean bean = new SearchMoreBean();
            bean.setPageNum(mResult.getPageNum());
            bean.setNextOffset(mResult.getNextOffset());
            dispatchEvent(303, bean);
            mIsSearchLoading = true;
        }

    }

    /**
     * Recommendation mode uses loadNet's flag. Search mode reports false until a result has
     * arrived.
     */
    @Override
    protected boolean hasMore() {
        if (mNoSearchResults) {
            return mHasMore;
        }
        return mResult != null && mResult.hasMore();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a parent fragment implementing SearchInfoProvider supplies the keyword and source.
        if (getParentFragment() instanceof SearchInfoProvider) {
            mSearchResultPage = ((SearchInfoProvider) getParentFragment());
        }
    }

    @Override
    public void onNetError(boolean first, Throwable throwable) {
        // Captured before delegating to super; the captured value picks the load portal in the
        // stats report.
        final boolean isRefresh = isRefresh();
        super.onNetError(first, throwable);

        updateFooterState(null);

        // Recommendation load failures are reported only for type ALL, the only type whose loadNet
        // fetches cards.
        if (mSearchType == SearchType.ALL) {
            StatsInfo.LoadResult lr = getNetErrorLoadResult(throwable);
            SearchStatsReporter.reportSearchOnlineRecLoadResult(mPortal, lr.getValue(), throwable.getMessage(), getNetLoadPortal(isRefresh));
        }
    }

    @Override
    public void onNetResponse(boolean first, List<SZCard> items) {
        // Captured before delegating to super, as in onNetError.
        final boolean isRefresh = isRefresh();
        super.onNetResponse(first, items);
        if (mSearchType == SearchType.ALL) {
            String lr = getNetSuccessLoadResult(items);
            SearchStatsReporter.reportSearchOnlineRecLoadResult(mPortal, lr, null, getNetLoadPortal(isRefresh));
        }
    }

    @Override
    protected void onNetworkChanged(boolean connected, boolean networkChanged) {

        // When connectivity returns or changes and the base allows a reload, this records whether
        // the network button started it and clears that flag. It then asks the host to redo the
        // first search through event 305, as the retry button does.
        if ((connected || networkChanged) && shouldReloadForConnected()) {
            mIsRefreshTriggeredNetworkConnected = true;
            mIsNetworkButtonClick = mIsClickNetworkSet;
            mIsClickNetworkSet = false;
            showErrorView(false);
            showProgressBar(true);
            dispatchEvent(305, new SearchFirstRetryBean(mSearchType));
        }
    }

    /**
     * Left empty; load results are reported through SearchStatsReporter in the callbacks above.
     */
    @Override
    protected void statsLoadResult(String loadSource, int count, String message, LoadPortal loadPortal) {
    }

    /**
     * No automatic load on first show; the first data comes from the host callbacks.
     */
    @Override
    protected boolean shouldLoadDataForFirstEnter() {
        return false;
    }

    /**
     * Returns false when the view is gone or on a fast double tap. Otherwise it marks mHasToDetail
     * and opens the detail page. The page session comes from the activity when it is a
     * BaseActivity and is null otherwise.
     */
    @Override
    protected boolean turnToVideoPlayDetailPage(BaseRecyclerViewHolder holder, SZItem item, String status, String tab) {
        if (getView() == null) {
            return false;
        }
        if (ClickUtils.isFastDoubleClick(getView())) {
            return false;
        }
        mHasToDetail = true;

        String pageSession = null;
        if (getActivity() instanceof BaseActivity) {
            pageSession = ((BaseActivity) getActivity()).getPageSession();
        }
        VideoDetailLauncher.start(
                getActivity(), status, item, tab, pageSession, getReferrerForVideoPage(item), false,
                false);
        return true;
    }

    /**
     * Only cards whose main item is an SZItem are reported; false is returned for other cards.
     */
    @Override
    protected boolean handleContentShow(SZContentCard itemCard, int position) {
        BaseItem baseItem = itemCard.getMainItem();
        if (baseItem instanceof SZItem) {
            statsContentShow(itemCard, (SZItem) baseItem, position);
            return true;
        }
        return false;
    }

    /**
     * Runs the menu action first, and its returned click area goes into the stats bean. The
     * adapter position is converted with getBasicPosition. The card id gets the "search_" portal
     * prefix, and CardRemoveCallback receives this fragment and the card.
     */
    @Override
    public void handleMenuClick(PveStatsBuilder pveBuilder, String itemId,
                                BaseRecyclerViewHolder<SZCard> holder,
                                SZContentCard itemCard, ActionMenuItemBean bean,
                                SZItem item) {
        ClickArea clickArea = MenuActionHandler.handleMenuAction(mContext, bean, item, getAdapter(),
                getAdapter().getBasicPosition(holder.getAdapterPosition()),
                getPortalPrefix() + itemCard.getId(), itemCard.getListPosition(), 0, getPVEPage(),
                new CardRemoveCallback(this, itemCard));

        ClickStatsBean statsBean = new ClickStatsBean(getContext());
        PveStatsBuilder pveCur = PveStatsBuilder.of(getPVEPage());
        pveCur.append("/" + item.getStatsPosition());
        statsBean.pve = pveCur.build();
        statsBean.putExtra("content_id", item.getId());
        SZSubscriptionAccount author = item.getSubscriptionAccount();
        if (author != null) {
            statsBean.putExtra("author_id", author.getId());
        }
        statsBean.putExtra("item_type", item.getItemType());
        statsBean.clickArea = clickArea.toString();
        statsBean.putOptionalExtra("search_keyword", getSearchKeyword());
        if (getActivity() instanceof BaseActivity) {
            statsBean.putOptionalExtra("search_session", ((BaseActivity) getActivity()).getPageSession());
        }
        StatsReporter.report(statsBean);
    }

    /**
     * MORE clicks are reported here with the search keyword and session. All other click areas go
     * to the base implementation.
     */
    @Override
    protected void statsContentAction(PveStatsBuilder pveBuilder, String itemId,
                                      SZCard card, SZItem item,
                                      ClickArea clickArea) {
        if (clickArea == ClickArea.MORE) {
            ClickStatsBean statsBean = new ClickStatsBean(getContext());
            PveStatsBuilder pveCur = PveStatsBuilder.of(getPVEPage());
            pveCur.append("/" + item.getStatsPosition());
            statsBean.pve = pveCur.build();
            statsBean.putExtra("content_id", item.getId());
            SZSubscriptionAccount author = item.getSubscriptionAccount();
            if (author != null) {
                statsBean.putExtra("author_id", author.getId());
            }
            statsBean.putExtra("item_type", item.getItemType());
            statsBean.clickArea = clickArea.toString();
            statsBean.putOptionalExtra("search_keyword", getSearchKeyword());
            if (getActivity() instanceof BaseActivity) {
                statsBean.putOptionalExtra("search_session", ((BaseActivity) getActivity()).getPageSession());
            }
            StatsReporter.report(statsBean);
        } else {
            super.statsContentAction(pveBuilder, itemId, card, item, clickArea);
        }
    }

    /**
     * Only reports the click; the bean matches the show report in statsContentShow, with click
     * area "detail" whatever clickArea is passed.
     */
    @Override
    protected void handleVideoContentClick(SZContentCard itemCard, SZItem item,
                                           BaseRecyclerViewHolder holder,
                                           ClickArea clickArea, boolean turnToDetail) {
        ClickStatsBean statsBean = new ClickStatsBean(getContext());
        PveStatsBuilder pveCur = PveStatsBuilder.of(getPVEPage());
        pveCur.append("/" + item.getStatsPosition());
        statsBean.pve = pveCur.build();
        statsBean.putExtra("content_id", item.getId());
        SZSubscriptionAccount author = item.getSubscriptionAccount();
        if (author != null) {
            statsBean.putExtra("author_id", author.getId());
        }
        statsBean.putExtra("item_type", item.getItemType());
        statsBean.clickArea = "detail";
        statsBean.putOptionalExtra("search_keyword", getSearchKeyword());
        if (getActivity() instanceof BaseActivity) {
            statsBean.putOptionalExtra("search_session", ((BaseActivity) getActivity()).getPageSession());
        }

        statsBean.putExtra("style", itemCard.getStyle() != null ? itemCard.getStyle().name() : null);
        statsBean.source = item.getStatsSource();
        statsBean.loadSource = (itemCard.getLoadSource() != null ? itemCard.getLoadSource() : LoadSource.NETWORK).name();
        statsBean.cardIndex = String.valueOf(itemCard.getListIndex());
        statsBean.item = item;
        CardContentStats.onContentClick(statsBean);
    }

    /**
     * The error view uses this fragment's own message string.
     */
    @Override
    protected ErrorConfig getErrorConfig() {
        ErrorConfig errorConfig = new ErrorConfig();
        errorConfig.setMessage(getString(R.string.abh));
        return errorConfig;
    }

    /**
     * Prefixes card ids in the menu-action portal built in handleMenuClick.
     */
    @Override
    protected String getPortalPrefix() {
        return "search_";
    }

    @Override
    protected Drawable getBgDrawableForNotEmptyData(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.jf);
    }

    @Override
    protected View getListLayout() {
        return mRecyclerView;
    }

}
