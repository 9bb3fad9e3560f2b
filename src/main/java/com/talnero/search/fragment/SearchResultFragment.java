/*
 * Hosts a ViewPager with one tab per search engine from SearchEngineManager, using a cloud results
 * page for ALL and an author page for AUTHOR. It forwards each SearchResultCallback call to the
 * page registered for the given SearchType. Pages and the engine list are built in onViewCreated,
 * so routing and tab switching depend on that having run. pageRefreshFlags records, per type,
 * whether a page needs a fresh search: clearResultData sets the flags, showResultLoadingView
 * clears them, and the event sent on a user tab change carries the flag. Tab switches and the time
 * spent on each tab are reported through SearchStatsReporter, with mLastTabEvent and
 * mLastChangeTabTime holding the tab being left and when it was entered.
 */
package com.talnero.search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lenovo.anyshare.base.slider.SlidingTabLayout;
import com.talnero.base.fragment.BaseFragment;
import com.talnero.listplayer.pager.ViewPagerForSlider;
import com.talnero.search.SearchResultPage;
import com.talnero.search.bean.SearchChangeTabEventBean;
import com.talnero.search.bean.SearchData;
import com.talnero.search.bean.SearchEngineItem;
import com.talnero.search.bean.SearchResultBean;
import com.talnero.search.bean.SearchResultCloudBean;
import com.talnero.search.bean.SearchType;

import funu.SearchEngineManager;
import funu.SearchStatsReporter;
import funu.SearchResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import video.watchit.R;

public class SearchResultFragment extends BaseFragment implements SearchResultCallback, ViewPager.OnPageChangeListener, SlidingTabLayout.OnSameTabSelectedListener, SearchInfoProvider {
    private ViewPagerForSlider mViewPagerForSlider;
    private View mSlidingTabContainer;
    private SlidingTabLayout mSlidingTabLayout;
    private List<SearchEngineItem> mSearchEngines;
    private List<BaseFragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private PageAdapter mPageAdapter;
    /**
     * Filled only by createFragmentWithSearchEngine, with one entry per SearchType; a second
     * engine of the same type would replace the first page's entry.
     */
    private HashMap<SearchType, SearchResultCallback> resultViews = new HashMap<>();
    /**
     * true means the page of that type should search again; getSearchEvent copies this into each
     * tab-change event.
     */
    private HashMap<SearchType, Boolean> pageRefreshFlags = new HashMap<>();

    private String mPortal;
    private String mStatsPortal;
    /**
     * Tab last chosen by the user or by switchToAuthorTab; while null, the stats methods fall back
     * to the first engine or to the type's engine id.
     */
    private SearchChangeTabEventBean mLastTabEvent;
    /**
     * Start of the current tab's dwell time; it is set in onViewCreated and reset after every
     * remain-time report.
     */
    private long mLastChangeTabTime = 0;
    private SearchType mDefSearchType = null;
    private SearchData mCurrSearchData;
    private String mCurKeyword = null;

    /**
     * True only while switchToTabBySearchType moves the pager, so onPageSelected ignores page
     * selections made by code.
     */
    private boolean isAutoSwitch = false;
    /**
     * Ensures the finished remain-time report is sent at most once.
     */
    private boolean isFinished = false;

    @Override
    protected int getContentViewLayout() {
        return R.layout.vh;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mPortal = args.getString("portal");
        }
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    /** Passes the search page's resume on to each result tab. */
    public void resumeSearchResult() {
        for (BaseFragment fragment : mFragments) {
            if (fragment instanceof SearchResultCloudFragment) {
                ((SearchResultCloudFragment) fragment).resumeSearchResult();
            } else if (fragment instanceof SearchResultAuthorFragment) {
                ((SearchResultAuthorFragment) fragment).resumeSearchResult();
            }
        }
    }

    public void setDefSearchType(SearchType type) {
        mDefSearchType = type;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        for (BaseFragment fragment : mFragments) {
            fragment.onHiddenChanged(hidden);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewPagerForSlider = view.findViewById(R.id.b2k);
        mSlidingTabContainer = view.findViewById(R.id.as9);
        ViewPager.LayoutParams layoutParams = (ViewPager.LayoutParams) mSlidingTabContainer.getLayoutParams();
        // Marking the tab container as a decor child makes the ViewPager lay it out itself instead
        // of treating it as a page.
        if (layoutParams != null) {
            layoutParams.isDecor = true;
        }

        // tabs
        mSlidingTabLayout = view.findViewById(R.id.as8);
        mSlidingTabLayout.setTabViewTextSize(R.dimen.nq);
        mSlidingTabLayout.setTabViewTextColor(getResources().getColorStateList(R.color.a_));
        mSlidingTabLayout.setIndicatorColor(getResources().getColor(R.color.cp));
        mSlidingTabLayout.setViewPager(mViewPagerForSlider);
        mSlidingTabLayout.setViewPagerScrollWithAnimation(true);
        mSlidingTabLayout.setOnPageChangeListener(this);
        mSlidingTabLayout.setOnSameTabSelectedListener(this);
        // page adapter
        initFragments();
        // The adapter holds the same title and fragment lists that initFragments just filled, not
        // copies.
        mPageAdapter = new PageAdapter(getChildFragmentManager(), mTitles, mFragments);
        int count = mFragments.size();
        // An off-screen limit equal to the page count keeps every result page alive when the user
        // swipes away from it.
        mViewPagerForSlider.setOffscreenPageLimit(count);
        // With one page no tabs are shown; with zero pages neither branch runs and the container
        // keeps its layout visibility.
        if (count == 1) {
            mSlidingTabContainer.setVisibility(View.GONE);
        } else if (count > 1) {
            // Up to three tabs share the width evenly with no margins or padding; four or more get
            // side margins and tab padding of 40.
            if (count <= 3) {
                mSlidingTabLayout.setClipPaddingLeft(0);
                mSlidingTabLayout.setDividePage(true);
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams2.setMargins(0, 0, 0, 0);
                mSlidingTabLayout.setLayoutParams(layoutParams2);
                mSlidingTabLayout.setTabPadding(0, 0, 0, 0);
            } else {
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams2.setMargins(40, 0, 40, 0);
                mSlidingTabLayout.setLayoutParams(layoutParams2);
                mSlidingTabLayout.setTabPadding(40, 0, 40, 0);
            }

            // Tabs start invisible, still holding their space, when the starting type is ALL or
            // AUTHOR; updateSearchResultData or showResultErrorView shows them later.
            SearchType type = (mDefSearchType == null ? SearchEngineManager.getCurrentSearchType() : mDefSearchType);
            boolean isSingle = (type == SearchType.ALL || type == SearchType.AUTHOR);
            mSlidingTabContainer.setVisibility(isSingle ? View.INVISIBLE : View.VISIBLE);
        }
        mViewPagerForSlider.setAdapter(mPageAdapter);
        mSlidingTabLayout.refreshTabTitles();
        // Starts the dwell time of the first tab.
        mLastChangeTabTime = System.currentTimeMillis();
        mStatsPortal = mPortal;
    }

    @Override
    public void clearResultData() {
        // Nothing to mark before any page has been registered.
        if (resultViews == null || resultViews.size() == 0) {
            return;
        }

        // Tabs stay hidden while results are cleared, until new results or an error show them
        // again.
        if (mSlidingTabContainer != null) {
            mSlidingTabContainer.setVisibility(View.INVISIBLE);
        }

        Set<SearchType> set = resultViews.keySet();
        // Marks every registered type as needing a fresh search, which the next user tab change
        // passes on in its event.
        for (SearchType type : set) {
            SearchResultCallback callback = getResultViewByType(type);
            if (callback != null) {
                pageRefreshFlags.put(type, true);
            }
        }
    }

    @Override
    public void showResultLoadingView(SearchType type) {
        // A search that is loading counts as fresh, so a later tab change to this type no longer
        // asks for a refresh.
        pageRefreshFlags.put(type, false);

        SearchResultCallback callback = getResultViewByType(type);
        if (callback == null) {
            return;
        }
        // The page's old results are cleared before its loading state is shown.
        callback.clearResultData();
        callback.showResultLoadingView(type);
    }

    @Override
    public void showResultErrorView(SearchType type, Throwable e) {
        SearchResultCallback callback = getResultViewByType(type);
        if (callback == null) {
            return;
        }

        callback.showResultErrorView(type, e);
        // An error also brings back hidden tabs when there is more than one page.
        if (mPageAdapter.getCount() > 1 && !(mSlidingTabContainer.getVisibility() == View.VISIBLE)) {
            mSlidingTabContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateSearchResultData(SearchType type, SearchResultBean item) {
        SearchResultCallback callback = getResultViewByType(type);
        if (callback == null) {
            return;
        }

        // Only ALL and AUTHOR results can update tab counts, and only when the bean is a cloud
        // bean carrying per-type totals.
        if (type == SearchType.ALL || type == SearchType.AUTHOR) {
            // update title count
            if (item instanceof SearchResultCloudBean) {
                SearchResultCloudBean cloudBean = (SearchResultCloudBean)item;
                updateTitleCountInfo(cloudBean.getCountInfo());
            }

            if (mPageAdapter.getCount() > 1) {
                mSlidingTabContainer.setVisibility(View.VISIBLE);
            }
        }

        callback.updateSearchResultData(type, item);
        // Sent for each first-page result delivered to a registered page, using the keyword stored
        // by the last doFirstSearch.
        SearchStatsReporter.reportMetis(getSearchKeyword(),"1");
    }

    @Override
    public void updateSearchResultMore(SearchType type, SearchResultBean item) {
        SearchResultCallback callback = getResultViewByType(type);
        if (callback == null) {
            return;
        }

        callback.updateSearchResultMore(type, item);
    }

    @Override
    public void doFirstSearch(SearchType type, SearchData searchData) {
        // The tab switch runs with isAutoSwitch set, so onPageSelected sends no tab event or stats
        // for this move.
        switchToTabBySearchType(type);
        mCurrSearchData = searchData;
        mCurKeyword = searchData.getKeyword();

        // Runs before mCurKeyword and mLastTabEvent are used elsewhere, so the report names the
        // previous user tab or, if there is none, this type's engine id.
        statsFirstTabSwitch(type);

        SearchResultCallback callback = getResultViewByType(type);
        if (callback == null) {
            return;
        }
        callback.doFirstSearch(type, searchData);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Ignores selections made by switchToTabBySearchType.
        if (isAutoSwitch) {
            return;
        }

        SearchChangeTabEventBean bean = getSearchEvent(position);
        // Event 304 carries the new tab's type, engine and refresh flag to the listeners of
        // dispatchEvent.
        dispatchEvent(304, bean);

        // Both reports read mLastTabEvent as the tab being left, so it must be replaced only after
        // them.
        statsTabSwitch(bean);
        statsTabRemainTime(false);
        mLastTabEvent = bean;
    }

    @Override
    public void onSameTabSelected() {
    }

    private void initFragments() {
        // Adds a page and a title for each engine whose type yields a page, in engine order; later
        // lookups turn a type into a tab index by its engine position.
        mSearchEngines = SearchEngineManager.getEngineItems();

        for (int i = 0; i < mSearchEngines.size(); i ++) {
            SearchEngineItem item = mSearchEngines.get(i);
            BaseFragment f = createFragmentWithSearchEngine(item);
            if (f != null) {
                mFragments.add(i, f);
                mTitles.add(item.getName());
            }
        }
    }

    private BaseFragment createFragmentWithSearchEngine(SearchEngineItem item) {
        if (item == null) {
            return null;
        }

        Bundle args = new Bundle();
        args.putString("portal", mPortal);
        args.putSerializable("engine_item", item);

        String type = item.getEngineType();
        Fragment f = null;
        // Only ALL and AUTHOR produce a page; any other engine type returns null and gets no tab.
        SearchType st = SearchType.getSearchType(type);
        if (st == SearchType.ALL) {
            f = Fragment.instantiate(getContext(), SearchResultCloudFragment.class.getName(), args);
        } else if (st == SearchType.AUTHOR) {
            f = Fragment.instantiate(getContext(), SearchResultAuthorFragment.class.getName(), args);
        }

        if (f == null) {
            return null;
        }

        // Registers the page for routing and marks it as needing its first search.
        if (f instanceof SearchResultCallback) {
            resultViews.put(st, (SearchResultCallback)f);
            pageRefreshFlags.put(st, true);
        }

        return (BaseFragment)f;
    }

    private SearchResultCallback getResultViewByType(SearchType type) {
        if (type == null) {
            return null;
        }

        if (resultViews.size() == 0) {
            return null;
        }

        return resultViews.get(type);
    }

    /**
     * Returns true when the type is null or no page is registered yet.
     */
    private boolean getRefreshFlagByType(SearchType type) {
        if (type == null) {
            return true;
        }

        if (resultViews.size() == 0) {
            return true;
        }

        return pageRefreshFlags.get(type);
    }

    /**
     * Compares type.toString() with each engine's type string and returns the first matching
     * index, or -1; type must not be null.
     */
    private int getPosBySearchType(SearchType type) {
        if (mSearchEngines == null || mSearchEngines.size() == 0) {
            return -1;
        }

        String t = type.toString();
        for (int i = 0; i < mSearchEngines.size(); i ++) {
            if (TextUtils.equals(t, mSearchEngines.get(i).getEngineType())) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Example: with three pages and a total of 12 reported only for the second engine's type,
     * counts becomes [-1, 12, -1], so only tab 1 shows "(12)".
     */
    private void updateTitleCountInfo(List<SearchResultCloudBean.CountInfo> countInfos) {
        if (mPageAdapter == null) {
            return;
        }

        if (countInfos == null || countInfos.size() == 0) {
            return;
        }

        // Any exception drops the whole update and leaves the previous suffixes in place.
        try {
            int pageCount = mPageAdapter.getCount();
            List<Integer> counts = new ArrayList<>(pageCount);
            // init
            for (int i = 0; i < pageCount; i ++) {
                counts.add(i, -1);
            }

            SearchType type;
            for (SearchResultCloudBean.CountInfo item : countInfos) {
                type = SearchEngineManager.searchTypeFromCode(item.getTypeId());
                if (type == null) {
                    continue;
                }

                int p = getPosBySearchType(type);
                if (p < 0) {
                    continue;
                }

                counts.set(p, item.getTotal());
            }
            mPageAdapter.setTabCounts(counts);
            mSlidingTabLayout.refreshTabTitles();
        } catch (Exception e) {

        }
    }

    /**
     * @param type will jump to this tab with search specific type
     * @return the index of the tab switched to, or -1 if there is none
     */
    private int switchToTabBySearchType(SearchType type) {
        // Expects mSearchEngines to have been filled by onViewCreated; the first engine of the
        // matching type wins.
        if (type == null) {
            return -1;
        }

        int pos = -1;
        isAutoSwitch = true;
        for (int i = 0; i < mSearchEngines.size(); i ++) {
            SearchType searchType = SearchType.getSearchType(mSearchEngines.get(i).getEngineType());
            if (type == searchType) {
                mViewPagerForSlider.setCurrentItem(i);
                pos = i;
                break;
            }
        }
        isAutoSwitch = false;

        return pos;
    }

    /**
     * Sends the tab event and stats itself, because onPageSelected ignores the move while
     * isAutoSwitch is set.
     */
    public void switchToAuthorTab() {
        int pos = switchToTabBySearchType(SearchType.AUTHOR);
        if (pos > -1) {
            SearchChangeTabEventBean bean = getSearchEvent(pos);
            dispatchEvent(304, bean);
            statsTabSwitch(bean);
            statsTabRemainTime(false);
            mLastTabEvent = bean;
        }
    }

    private SearchChangeTabEventBean getSearchEvent(int position) {
        SearchEngineItem item = mSearchEngines.get(position);
        String type = item.getEngineType();
        SearchType st = SearchType.getSearchType(type);
        SearchChangeTabEventBean bean = new SearchChangeTabEventBean();
        bean.setSearchType(st);
        bean.setEngine(item);
        // The refresh flag tells the page that receives the event whether it must search again.
        bean.setRefresh(getRefreshFlagByType(st));

        return bean;
    }

    @Override
    public String getSearchKeyword() {
        // Returns an empty string until doFirstSearch stores search data.
        SearchData data = mCurrSearchData;
        return (data == null ? "" : data.getKeyword());
    }

    @Override
    public String getSearchSource() {
        SearchData data = mCurrSearchData;
        return (data == null ? "" : data.getSource());
    }

    @Override
    public boolean onBackPressed() {
        boolean result = false;
        // Back is consumed only when the current page is a SearchResultPage whose handleBackKey
        // returns true; otherwise the current tab's time is reported as finished.
        int pos = mViewPagerForSlider.getCurrentItem();

        if (pos < mFragments.size()) {
            BaseFragment f = mFragments.get(pos);
            if (f instanceof SearchResultPage) {
                result = ((SearchResultPage)f).handleBackKey();
            }
        }

        if (!result) {
            statsTabRemainTime(true);
        }

        return result;
    }

    /**
     * Serves the shared page and title lists, and adds a count suffix to each tab title.
     */
    class PageAdapter extends FragmentStatePagerAdapter implements SlidingTabLayout.TabTitleSuffixProvider {
        private List<String> titles;
        private List<BaseFragment> mFragments;
        /**
         * Set by updateTitleCountInfo with one entry per page; -1, or a missing entry, means no
         * suffix.
         */
        private List<Integer> tabCounts;

        public PageAdapter(FragmentManager fm, List<String> titles, List<BaseFragment> fragments) {
            super(fm);
            this.titles = titles;
            mFragments = fragments;
        }

        public void setTabCounts(List<Integer> counts) {
            tabCounts = counts;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public CharSequence getTabTitleSuffix(int position) {
            String result = "";
            // Examples: 7 gives "(7)", 0 gives "(0)", 150 gives "(99+)", and -1 gives an empty
            // suffix.
            if (tabCounts != null && tabCounts.size() != 0 && position < tabCounts.size()) {
                int count = tabCounts.get(position);
                if (count >= 0 && count <= 99) {
                    result = "(" + count + ")";
                } else if (count > 99) {
                    result = "(99+)";
                }
            }

            return result;
        }
    }

    private void statsFirstTabSwitch(SearchType searchType) {
        try {
            String target;
            // The target is the last engine the user chose, or the engine id for the searched type
            // when there is none; the from field is sent empty, and an empty target skips the
            // report.
            if (mLastTabEvent == null || mLastTabEvent.getEngine() == null) {
                target = SearchEngineManager.getEngineIdForType(searchType);
            } else {
                target = mLastTabEvent.getEngine().getId();
            }

            if (TextUtils.isEmpty(target)) {
                return;
            }

            SearchStatsReporter.reportSearchTabSwitch(mStatsPortal, "", target, mCurKeyword);
        } catch (Exception e) {
        }
    }

    /**
     * Reports the time since mLastChangeTabTime for the tab being left, or for the first engine if
     * no tab was chosen, then restarts the clock. The finished report is sent only once, while
     * reports with false can be sent any number of times.
     */
    private void statsTabRemainTime(boolean finished) {
        if (finished) {
            if (isFinished) {
                return;
            }
            isFinished = true;
        }

        try {
            SearchEngineItem target;
            if (mLastTabEvent == null) {
                target = mSearchEngines.get(0);
            } else {
                target = mLastTabEvent.getEngine();
            }

            // Example: a tab entered at 10000 ms and left at 14500 ms reports 4500 ms.
            long time = System.currentTimeMillis() - mLastChangeTabTime;
            SearchStatsReporter.reportSearchTabShowResult(mStatsPortal, target.getId(), time, mCurKeyword);
            mLastChangeTabTime = System.currentTimeMillis();
        } catch (Exception e) {
        }
    }

    /**
     * Reports a move from the last chosen engine, or from the first engine when there is none or
     * its id is empty, to the bean's engine; nothing is sent when the bean has no engine.
     */
    private void statsTabSwitch(SearchChangeTabEventBean bean) {
        try {
            String from = "";
            if (mLastTabEvent == null || mLastTabEvent.getEngine() == null) {
                from = "";
            } else {
                from = mLastTabEvent.getEngine().getId();
            }

            if (TextUtils.isEmpty(from)) {
                from = mSearchEngines.get(0).getId();
            }

            if (bean.getEngine() != null) {
                String to = bean.getEngine().getId();
                SearchStatsReporter.reportSearchTabSwitch(mStatsPortal, from, to, mCurKeyword);
            }
        } catch (Exception e) {
        }
    }
}
