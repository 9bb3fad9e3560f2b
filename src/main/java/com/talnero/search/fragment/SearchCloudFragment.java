/*
 * Runs a search screen as one host fragment that shows one of three child pages at a time in a
 * single container: a start page with history and hot lists, a recommend page, and a result page.
 * User actions arrive as typed events and go to the presenter given through setSearchPresenter.
 * The presenter calls back through switchFragment and the show and update methods, and this
 * fragment passes each call on to the matching child. The presenter should be set before the view
 * is created, and initFragment must run before any switch, since the switch and update methods
 * read the three child fields. The fragment also reports page-in and click stats and opens hashtag
 * and web pages for special search results.
 */
package com.talnero.search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.lenovo.anyshare.main.stats.bean.PageStatsBean;
import com.talnero.base.activity.BaseActivity;
import com.talnero.base.event.IEventData;
import com.talnero.base.event.StringEventData;
import com.talnero.base.fragment.BaseFragment;
import com.talnero.hashtag.landing.HashTagLandingActivity;
import com.talnero.hybrid.HybridConfig;
import com.talnero.hybrid.HybridLauncher;
import com.talnero.rmi.entity.search.SearchTopRankBean;
import com.talnero.search.bean.MiddlePage;
import com.talnero.search.bean.SearchChangeTabEventBean;
import com.talnero.search.bean.SearchData;
import com.talnero.search.bean.SearchFirstRetryBean;
import com.talnero.search.bean.SearchFragmentType;
import com.talnero.search.bean.SearchMoreBean;
import com.talnero.search.bean.SearchParamBean;
import com.talnero.search.bean.SearchRecommendBean;
import com.talnero.search.bean.SearchRecommendItemEventBean;
import com.talnero.search.bean.SearchResultBean;
import com.talnero.search.bean.SearchType;
import com.talnero.search.bean.SearchWordEventBean;

import funu.SearchControllerBase;
import funu.SearchFragmentHost;
import funu.SearchResultCallback;
import funu.StatsReporter;
import funu.TaskExecutor;

import java.util.List;

import video.watchit.R;

public class SearchCloudFragment extends BaseFragment implements SearchFragmentHost {
    /**
     * Package-private, unlike the other children. Its lookup by tag or its creation happens in
     * initFragment, so it is null until onViewCreated has run.
     */
    SearchResultFragment mSearchResultFragment;
    private SearchRecommendFragment mSearchRecommendFragment;
    private SearchMiddlePageFragment mSearchMiddlePageFragment;
    /**
     * The child now shown, or null before the first switch. Back handling, exit stats and
     * statsInPage test this field against the three child fields by identity.
     */
    private Fragment mCurrentFragment;
    /**
     * Stays null until the first switch. That null is passed to the presenter as the previous type
     * in onFragmentChanged.
     */
    private SearchFragmentType mCurrentFragmentType = null;
    /**
     * Set by updateCurrentSearchType and applied to the result page as its default type each time
     * the result page is switched to.
     */
    private SearchType mCurSearchType;
    private SearchControllerBase mSearchPresenter;
    private String mPortal;
    private String mReferrer;

    @Override
    protected int getContentViewLayout() {
        return R.layout.vc;
    }

    @Override
    protected boolean onBackPressed() {
        // On the result page, back hands control to the presenter with true instead of leaving. On
        // any other page it finishes the activity. Back is consumed in both cases.
        if (mCurrentFragment == mSearchResultFragment) {
            mSearchPresenter.onSearchModeChanged(true);
            return true;
        }

        exitPage(false);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_NOTHING keeps the window from resizing or panning when the keyboard opens, so the
        // child pages keep their layout while typing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        Bundle args = getArguments();
        if (args != null) {
            mPortal = args.getString("portal");
            mReferrer = args.getString("referrer");
        }
    }

    @Override
    public boolean isEventTarget(int eventType, IEventData eventObject) {
        // Claims the eight event types that onEvent handles. Any other type falls through to the
        // base class.
        switch (eventType) {
            case 300:
                return true;
            case 301:
                return true;
            case 302:
                return true;
            case 303:
                return true;
            case 304:
                return true;
            case 305:
                return true;
            case 310:
                return true;
            case 311:
                return true;
        }

        return super.isEventTarget(eventType, eventObject);
    }

    @Override
    public boolean onEvent(int eventType, IEventData eventObject) {
        switch (eventType) {
            case 300:
                // Event 300 carries a recommended word. An empty word is dropped but the event is
                // still consumed. The position is shifted to be one-based for the click stat, so
                // an item at index 0 is sent as position 1.
                SearchRecommendItemEventBean data = (SearchRecommendItemEventBean) eventObject;
                if (!TextUtils.isEmpty(data.getRecommendWord()) && mSearchPresenter != null) {
                    SearchData.SearchDataBuilder builder = new SearchData.SearchDataBuilder(data.getRecommendWord());
                    builder.setSource("suggest");
                    builder.setSuggestionClkPosition(data.getPosition() + 1);
                    mSearchPresenter.onSearch(builder.build());
                }
                return true;
            case 301:
                SearchWordEventBean wordEventBean = (SearchWordEventBean) eventObject;
                String searchWord = wordEventBean.getSearchWord();
                if (mSearchPresenter != null) {
                    mSearchPresenter.onSearchWord(wordEventBean);
                }

                return true;
            case 302:
                if (mSearchPresenter != null) {
                    mSearchPresenter.refreshHotWords();
                }

                return true;
            // Events 311 and 310 both carry a plain string, sent to the suggestion handler and the
            // hot-word handler in turn.
            case 311:
                StringEventData stringEventData = (StringEventData) eventObject;

                if (mSearchPresenter != null) {
                    mSearchPresenter.onSuggestionClick(stringEventData.getData());
                }

                return true;
            case 310:
                StringEventData stringEventDataExit = (StringEventData) eventObject;

                if (mSearchPresenter != null) {
                    mSearchPresenter.onHotwordClick(stringEventDataExit.getData());
                }
                return true;
            // Events 303 to 305 each cast to their own bean and go to the presenter unchanged. A
            // null presenter drops them but still consumes them.
            case 303:
                SearchMoreBean moreData = (SearchMoreBean) eventObject;
                if (mSearchPresenter != null) {
                    mSearchPresenter.onLoadMore(moreData);
                }

                return true;
            case 304:
                SearchChangeTabEventBean changeTabData = (SearchChangeTabEventBean) eventObject;
                if (mSearchPresenter != null) {
                    mSearchPresenter.onChangeTab(changeTabData);
                }

                return true;
            case 305:
                SearchFirstRetryBean firstRetryBean = (SearchFirstRetryBean) eventObject;
                if (mSearchPresenter != null) {
                    mSearchPresenter.onFirstRetry(firstRetryBean);
                }

                return true;
        }

        return super.onEvent(eventType, eventObject);
    }

    public void setSearchPresenter(SearchControllerBase searchPresenter) {
        this.mSearchPresenter = searchPresenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The keyword comes from the serializable "search_page_param" argument. With no arguments,
        // no bean or an empty keyword, the start page is shown at once.
        SearchParamBean searchPageParamBean = null;
        String initKeyword = null;
        if (null != getArguments()) {
            searchPageParamBean = (SearchParamBean) getArguments().getSerializable("search_page_param");
        }

        if (null != searchPageParamBean) {
            initKeyword = searchPageParamBean.keyword;
        }

        // Must run before onStringEvent, because the presenter may call back into switchFragment and
        // the update methods, which use the three child fragments.
        initFragment();
        if (!TextUtils.isEmpty(initKeyword)) {
            // With a keyword but no presenter, neither branch switches, so no child is shown by
            // this method.
            if (mSearchPresenter != null) {
                mSearchPresenter.onStringEvent(initKeyword);
            }
        } else {
            switchFragment(SearchFragmentType.MIDDLE);
        }
    }

    /**
     * Needs the presenter to be set first, because it is called here without a null check.
     */
    public void resumeSearchResult() {
        if (mSearchResultFragment != null) {
            mSearchResultFragment.resumeSearchResult();
        }

        mSearchPresenter.onResume();
    }

    /**
     * Finishes the host activity when needFinish is false and an activity is still attached. With
     * true it does nothing.
     */
    private void exitPage(boolean needFinish) {
        if (!needFinish && getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Uses each page type's name as its fragment tag, the same tag doSwitchFragment adds under, so
     * after recreation the restored children are found and hidden. Children that are missing are
     * created with this fragment's own arguments but are only added when first switched to. The
     * transaction is committed only if it holds at least one hide.
     */
    private void initFragment() {
        mSearchResultFragment = (SearchResultFragment) getChildFragmentManager().
                findFragmentByTag(SearchFragmentType.RESULT.toString());
        mSearchRecommendFragment = (SearchRecommendFragment) getChildFragmentManager().
                findFragmentByTag(SearchFragmentType.RECOMMEND.toString());
        mSearchMiddlePageFragment = (SearchMiddlePageFragment) getChildFragmentManager().
                findFragmentByTag(SearchFragmentType.MIDDLE.toString());

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (mSearchResultFragment != null) {
            ft.hide(mSearchResultFragment);
        } else {
            mSearchResultFragment = (SearchResultFragment) Fragment.instantiate(
                    getActivity(),
                    SearchResultFragment.class.getName(), getArguments());
        }

        if (mSearchRecommendFragment != null) {
            ft.hide(mSearchRecommendFragment);
        } else {
            mSearchRecommendFragment = (SearchRecommendFragment) Fragment.instantiate(
                    getActivity(),
                    SearchRecommendFragment.class.getName(), getArguments());
        }

        if (mSearchMiddlePageFragment != null) {
            ft.hide(mSearchMiddlePageFragment);
        } else {
            mSearchMiddlePageFragment = (SearchMiddlePageFragment) Fragment.instantiate(
                    getActivity(),
                    SearchMiddlePageFragment.class.getName(), getArguments());
        }

        if (!ft.isEmpty()) {
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void switchFragment(SearchFragmentType fragmentType) {
        // Switches requested before the view exists are ignored. onViewCreated makes the first
        // switch itself, either through onStringEvent or to MIDDLE.
        if (!isViewCreated())
            return;
        doSwitchFragment(fragmentType);
    }

    private void doSwitchFragment(SearchFragmentType fragmentType) {
        // A finishing or detached activity would leave the child transaction without a valid host,
        // so the switch is dropped.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        Fragment switchTarget = null;
        switch (fragmentType) {
            case MIDDLE:
                switchTarget = mSearchMiddlePageFragment;
                break;
            case RESULT:
                // The result page gets the last type from updateCurrentSearchType before it is
                // shown. If none was set, it keeps its own default.
                if (mCurSearchType != null) {
                    mSearchResultFragment.setDefSearchType(mCurSearchType);
                }
                switchTarget = mSearchResultFragment;
                break;
            case RECOMMEND:
                switchTarget = mSearchRecommendFragment;
                break;
            // FINISH closes the activity and leaves switchTarget null, so the null check below
            // returns before any transaction.
            case FINISH:
                getActivity().finish();
                break;
        }

        // Switching to the page already shown is a no-op. This also keeps the presenter from
        // getting a change from one type to the same type.
        if (switchTarget == null || switchTarget == mCurrentFragment) {
            return;
        }

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (mCurrentFragment != null) {
            ft.hide(mCurrentFragment);
        }

        if (mSearchPresenter != null) {
            // The presenter hears of the change before the transaction runs, with the old type
            // first. On the first switch the old type is null.
            mSearchPresenter.onFragmentChanged(mCurrentFragmentType,fragmentType);
        }

        mCurrentFragment = switchTarget;
        if (!mCurrentFragment.isAdded()) {
            // A child is added with its type name as tag the first time, so initFragment can find
            // it again after recreation. Later switches only show it.
            ft.add(R.id.w5, mCurrentFragment, fragmentType.toString()).commitAllowingStateLoss();
        } else {
            ft.show(mCurrentFragment).commitAllowingStateLoss();
        }

        // Runs the commit at once instead of posting it, so the child is added or shown before
        // this method returns and callers can use it right away.
        getChildFragmentManager().executePendingTransactions();

        mCurrentFragmentType = fragmentType;
        if (mCurrentFragment == mSearchMiddlePageFragment) {
            // Each switch onto the start page logs a page-in with no keyword, including a return
            // from the result or recommend page.
            statsInPage("/search_start/x/x", null);
        }
    }

    @Override
    public void doSearchExitFromFragment(boolean needFinish) {
        ClickStatsBean clickBean = new ClickStatsBean(getContext());
        // The click action depends on the page shown. If no child is current yet, the action is
        // left unset and only the other fields are sent.
        if (mCurrentFragment == mSearchResultFragment) {
            clickBean.action = "/search_result/header/back";
        } else if (mCurrentFragment == mSearchMiddlePageFragment) {
            clickBean.action = "/search_start/back/x";
        } else if (mCurrentFragment == mSearchRecommendFragment) {
            clickBean.action = "/search_input/header/back";
        }

        clickBean.detailType = "other";
        if (getActivity() instanceof BaseActivity) {
            clickBean.putExtra("search_session", ((BaseActivity) getActivity()).getPageSession());
        }
        // The keyword is always read from the result page, even when another page is shown, so
        // initFragment must have run first.
        clickBean.putParam("search_keyword", mSearchResultFragment.getSearchKeyword());
        clickBean.putParam("tag_name", "");
        StatsReporter.reportClick(clickBean);

        // Like back, leaving the result page hands control to the presenter, while the other pages
        // go to exitPage with the caller's flag.
        if (mCurrentFragment == mSearchResultFragment) {
            mSearchPresenter.onSearchModeChanged(true);
        } else {
            exitPage(needFinish);
        }
    }

    public void updateCurrentSearchType(SearchType searchType) {
        mCurSearchType = searchType;
    }

    @Override
    public void clearResultData() {
        if (mSearchResultFragment != null) {
            mSearchResultFragment.clearResultData();
        }
    }

    @Override
    public void doFirstSearch(final SearchType searchType, final SearchData searchData) {
        // The first search runs after a short delay
        TaskExecutor.execDelayed(new FirstSearchCallback(this, searchType, searchData), 100L);
    }

    @Override
    public void showResultLoadingView(SearchType searchType) {
        // This and the forwarding methods below skip the call while their child is null, that is,
        // before initFragment has run in onViewCreated.
        if (mSearchResultFragment != null) {
            mSearchResultFragment.showResultLoadingView(searchType);
        }
    }

    @Override
    public void showResultErrorView(SearchType searchType, Throwable error) {
        if (mSearchResultFragment != null) {
            mSearchResultFragment.showResultErrorView(searchType, error);
        }
    }

    @Override
    public void updateSearchResultData(SearchType searchType, SearchResultBean searchResultBean) {
        if (mSearchResultFragment != null) {
            mSearchResultFragment.updateSearchResultData(searchType, searchResultBean);
        }
    }

    @Override
    public void updateSearchResultMore(SearchType searchType, SearchResultBean searchResultBean) {
        if (mSearchResultFragment != null) {
            mSearchResultFragment.updateSearchResultMore(searchType, searchResultBean);
        }
    }

    @Override
    public void updateRecommendData(SearchRecommendBean bean) {
        if (mSearchRecommendFragment != null) {
            mSearchRecommendFragment.updateRecommendData(bean);
        }
    }


    @Override
    public void updateSearchHistoryData(List<MiddlePage.SearchHistoryItemBean> historyItemBeanList) {
        if (mSearchMiddlePageFragment != null) {
            mSearchMiddlePageFragment.updateSearchHistoryData(historyItemBeanList);
        }
    }

    @Override
    public void updateSearchHotData(List<MiddlePage.SearchHotItemBean> searchHotItemBeanList) {
        if (mSearchMiddlePageFragment != null) {
            mSearchMiddlePageFragment.updateSearchHotData(searchHotItemBeanList);
        }
    }


    @Override
    public void statsInPage(String action, String searchKeyword) {
        // Drops a repeated page-in: a result page-in while the result page is shown, or an input
        // page-in while the recommend page is shown. For example, "/search_result/x/x" with the
        // result page shown reports nothing, while the same action from the start page is
        // reported.
        if (mCurrentFragment == mSearchResultFragment && "/search_result/x/x".equals(action)) {
            return;
        }

        if (mCurrentFragment == mSearchRecommendFragment && "/search_input/x/x".equals(action)) {
            return;
        }
        PageStatsBean pageBean = new PageStatsBean(getContext());
        pageBean.action = action;
        if (getActivity() instanceof BaseActivity) {
            pageBean.putParam("search_session", ((BaseActivity) getActivity()).getPageSession());
        }

        // The keyword param is added only when it is non-empty, so the start page's null keyword
        // leaves it out.
        if (!TextUtils.isEmpty(searchKeyword)) {
            pageBean.putParam("search_keyword", searchKeyword);
        }
        StatsReporter.reportPageIn(pageBean);
    }

    @Override
    public void updateTopRankInfo(SearchTopRankBean searchTopRankBean) {
        if (mSearchMiddlePageFragment != null) {
            mSearchMiddlePageFragment.updateTopRankInfo(searchTopRankBean);
        }
    }

    @Override
    public void statsTopAuthorListEmpty() {
        if (mSearchMiddlePageFragment != null) {
            mSearchMiddlePageFragment.statsTopAuthorListEmpty();
        }
    }

    @Override
    public void statsTopVideoListEmpty() {
        if (mSearchMiddlePageFragment != null) {
            mSearchMiddlePageFragment.statsTopVideoListEmpty();
        }
    }

    @Override
    public void insertSearchHistory(MiddlePage.SearchHistoryItemBean insertItem) {
        if (mSearchMiddlePageFragment != null) {
            mSearchMiddlePageFragment.insertSearchHistory(insertItem);
        }
    }

    @Override
    public void navigateHastTagPage(SearchData searchData) {
        String position = null;
        // The source picks the stats path. A "hot" source at position 2 gives
        // "/search_start/history_list/2", and any other source, null included, gives
        // "/search_start/sug_list/2".
        if ("hot".equals(searchData.getSource())) {
            position = "/search_start/history_list/" + searchData.getHotTagPosition();
        } else {
            position = "/search_start/sug_list/" + searchData.getHotTagPosition();
        }
        HashTagLandingActivity.startHashTagLandingActivity(getContext(), searchData.getActionValue(), "keyword", position, null, searchData.getLang());
    }

    @Override
    public void navigateH5Page(SearchData searchData) {
        HybridConfig.ActivityConfig config = new HybridConfig.ActivityConfig();
        config.setPortal("search");
        config.setStyle(60);
        config.setUrl(searchData.getActionValue());
        config.setShowTitle(true);
        HybridLauncher.start(getContext(), config);
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public SearchResultCallback getResultView() {
        // The fragment serves as its own result callback, so the presenter's result calls come
        // back through the update methods above.
        return this;
    }
}
