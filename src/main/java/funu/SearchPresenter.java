/*
 * Presenter for a search screen that turns host events into suggestion requests, searches and
 * fragment cleanup, delegating the search work itself to a SearchPresenter2 helper. Typed queries
 * go through onQuery, which either shows a cached suggestion result or cancels the running task
 * and starts a new one, while fetchRecommend spaces remote suggestion calls at least one second
 * apart and drops queries that lastQuery no longer matches. Words submitted by typing, history or
 * hot lists end in onSearch, which stamps the current requestId and schedules a follow-up callback
 * one second later.
 */
package funu;

import android.text.TextUtils;
import android.util.Pair;

import com.talnero.core.lang.AppContext;
import com.talnero.core.net.NetUtils;
import com.talnero.rmi.SearchRmi;
import com.talnero.search.ClickItemType;
import com.talnero.search.SearchUtils;
import com.talnero.search.bean.MiddlePage;
import com.talnero.search.bean.SearchChangeTabEventBean;
import com.talnero.search.bean.SearchData;
import com.talnero.search.bean.SearchFirstRetryBean;
import com.talnero.search.bean.SearchFragmentType;
import com.talnero.search.bean.SearchMoreBean;
import com.talnero.search.bean.SearchRecommendBean;
import com.talnero.search.bean.SearchType;
import com.talnero.search.bean.SearchWordEventBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SearchPresenter implements StringEventListener {
    /**
     * Suggestion results keyed by query; onQuery shows a hit directly and starts no task for it.
     */
    Map<String, SearchRecommendBean> recommendCache = new HashMap<String, SearchRecommendBean>();
    /**
     * The query whose suggestions are wanted now; volatile so a background fetchRecommend sees the
     * newest value set by onQuery.
     */
    volatile String lastQuery = "";
    /**
     * At most one suggestion task is kept; a new query, search or retry cancels the previous one.
     */
    protected AsyncCallTask<SearchRecommendBean> searchFragmentListener;
    SearchFragmentHost view;
    private String pageKey;
    private SearchType searchType;
    private SearchPresenter2 searchHelper;
    /**
     * Attached to each search as its suggestion id; renewed on start, after each result and on a
     * search-mode change.
     */
    private String requestId;
    /**
     * End time of the last remote suggestion call; 0 means none yet, so the first call never
     * waits.
     */
    private long lastRequestTime = 0L;

    public SearchPresenter(SearchFragmentHost searchHost, String pageKey, SearchType searchType, String source) {
        this.searchHelper = new SearchPresenter2(searchHost, pageKey, source);
        this.pageKey = pageKey;
        this.view = searchHost;
        this.searchType = searchType;
    }

    /**
     * Synchronized, so concurrent callers take turns and the spacing holds between them. Returns
     * null when the query is stale before or after the wait, letting a superseded request end
     * without a remote call.
     */
    final synchronized List<SearchRecTypes> fetchRecommend(String query) throws Exception {
        if (!query.equals(this.lastQuery)) return null;
        // Keep at least one second between suggestion requests; skip the wait if the clock went backwards.
        long delta = this.lastRequestTime + 1000 - System.currentTimeMillis();
        // Example: the last call ended at 5000 ms and now is 5400, so delta is 600 and the thread
        // sleeps 600 ms; at 6200 delta is -200 and there is no wait.
        final long wait = delta > 1000 ? 0 : delta;
        if (wait > 0) Thread.sleep(wait);
        if (!query.equals(this.lastQuery)) return null;
        List<SearchRecTypes> list = SearchRmi.searchSuggestions(query);
        this.lastRequestTime = System.currentTimeMillis();
        return list;
    }

    @Override
    public void end() {
        // Cancels all work held by the helper.
        this.searchHelper.cancelAll();
    }

    @Override
    public void start() {
        // Marks the helper running and starts a new request id.
        this.searchHelper.markRunning();
        refreshRequestId();
    }

    private void refreshRequestId() {
        this.requestId = UUID.randomUUID().toString();
    }

    @Override
    public void onResult(SearchData searchData) {
        onSearch(searchData);
        // The id is renewed only after onSearch has used the old one, so the next search gets a
        // fresh id.
        refreshRequestId();
    }

    @Override
    public void onStringEvent(String keyword) {
        // Typed keywords use pageKey as the source and the presenter's own search type.
        SearchData.SearchDataBuilder searchDataBuilder = new SearchData.SearchDataBuilder(keyword);
        searchDataBuilder.setSource(this.pageKey);
        searchDataBuilder.setSearchType(this.searchType.toString());
        onSearch(searchDataBuilder.build());
    }

    @Override
    public void onTextChanged(String str) {
    }

    @Override
    public void onSearchTypeChanged(SearchType searchType, String str) {
        // A null type is ignored and the helper keeps its current one.
        if (searchType == null) return;
        this.searchHelper.setSearchType(searchType);
    }

    @Override
    public void onQuery(String query) {
        Pair pair = NetUtils.getNetworkState(AppContext.getContext());
        // Stops when both values of the network-state pair are false, before any stats or fragment
        // switch.
        if (!(Boolean) pair.first && !(Boolean) pair.second) return;
        this.view.statsInPage("/search_input/x/x", query);
        this.view.switchFragment(SearchFragmentType.RECOMMEND);
        // A cached result skips the task; the earlier task is cancelled and lastQuery is updated.
        if (recommendCache.containsKey(query)) {
            if (this.searchFragmentListener != null) this.searchFragmentListener.cancel();
            this.lastQuery = query;
            view.updateRecommendData(recommendCache.get(query));
            return;
        }
        if (this.searchFragmentListener != null) this.searchFragmentListener.cancel();
        SearchRecommendCallback searchRecommendCallback = new SearchRecommendCallback(this, query);
        this.searchFragmentListener = new SearchRecommendTask(this, searchRecommendCallback, query);
        // lastQuery changes before the task runs; fetchRecommend returns null for any query that
        // no longer matches it.
        this.lastQuery = query;
        TaskExecutor.execute(this.searchFragmentListener);
    }

    @Override
    public void onFragmentChanged(SearchFragmentType fragment_from, SearchFragmentType fragment_to) {
        if (fragment_from == null || fragment_to == null) return;
        // The helper learns the new fragment for every non-null pair; only RESULT and RECOMMEND as
        // origins do more.
        this.searchHelper.setFragmentType(fragment_to);
        switch (fragment_from) {
            case MIDDLE:
                switch (fragment_to) {
                    case MIDDLE:
                        break;
                    case RESULT:
                        break;
                    case RECOMMEND:
                        break;
                }
                break;
            case RESULT:
                view.clearResultData();
                switch (fragment_to) {
                    case MIDDLE:
                        // Returning to MIDDLE with no type on the helper restores the presenter's
                        // own type, or the engine manager's current type when that is null, before
                        // the helper is released.
                        if (searchHelper.getSearchType() == null) {
                            if (this.searchType != null) {
                                searchHelper.setSearchType(this.searchType);
                            } else {
                                searchHelper.setSearchType(SearchEngineManager.getCurrentSearchType());
                            }
                        }
                        this.searchHelper.release();
                        break;
                    case RECOMMEND:
                        this.searchHelper.release();
                        break;
                }
                break;
            case RECOMMEND:
                // Leaving suggestions clears their data and cancels the current suggestion task.
                view.updateRecommendData(null);
                this.searchFragmentListener.cancel();
                switch (fragment_to) {
                    case MIDDLE:
                        break;
                    case RESULT:
                        break;
                    case RECOMMEND:
                        break;
                }
                break;
        }
    }

    @Override
    public void onSearchModeChanged(boolean visible) {
        this.view.switchFragment(SearchFragmentType.MIDDLE);
        refreshRequestId();
    }

    @Override
    public void onSearchWord(SearchWordEventBean searchWordEventBean) {
        // Null or empty words do nothing, and only HISTORY and HOT clicks start a search; HOT also
        // carries the language, HISTORY does not.
        if (searchWordEventBean != null && !TextUtils.isEmpty(searchWordEventBean.getSearchWord())) {
            if (searchWordEventBean.getClickItemType() == ClickItemType.HISTORY) {
                SearchData.SearchDataBuilder searchDataBuilder = new SearchData.SearchDataBuilder(searchWordEventBean.getSearchWord());
                searchDataBuilder.setSource("history");
                searchDataBuilder.setSearchType(searchWordEventBean.getSearchType());
                searchDataBuilder.setActionType2(searchWordEventBean.getActionType());
                searchDataBuilder.setActionValue2(searchWordEventBean.getActionValue());
                searchDataBuilder.setModule(searchWordEventBean.getModule());
                searchDataBuilder.setHotTagPosition(searchWordEventBean.getPosition());
                onSearch(searchDataBuilder.build());
                return;
            } else if (searchWordEventBean.getClickItemType() == ClickItemType.HOT) {
                SearchData.SearchDataBuilder searchDataBuilder2 = new SearchData.SearchDataBuilder(searchWordEventBean.getSearchWord());
                searchDataBuilder2.setSource("hot");
                searchDataBuilder2.setHotTagPosition(searchWordEventBean.getPosition());
                searchDataBuilder2.setActionType2(searchWordEventBean.getActionType());
                searchDataBuilder2.setActionValue2(searchWordEventBean.getActionValue());
                searchDataBuilder2.setSearchType(searchWordEventBean.getSearchType());
                searchDataBuilder2.setLang2(searchWordEventBean.getLang());
                searchDataBuilder2.setModule(searchWordEventBean.getModule());
                searchDataBuilder2.setHotTagPosition(searchWordEventBean.getPosition());
                onSearch(searchDataBuilder2.build());
                return;
            } else {
                return;
            }
        }
    }

    @Override
    public void onLoadMore(SearchMoreBean searchMoreBean) {
        this.searchHelper.loadMore(searchMoreBean);
    }

    @Override
    public void onChangeTab(SearchChangeTabEventBean eventBean) {
        this.searchHelper.changeTab(eventBean);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onHintChanged(String str) {
    }

    @Override
    public void onSearch(SearchData searchData) {
        // A search replaces any pending suggestion task. The copy gets the current requestId and
        // load type 1 and goes to the helper; one second later SearchResultCallback2 receives both
        // the original and the copy.
        if (this.searchFragmentListener != null) this.searchFragmentListener.cancel();
        SearchData.SearchDataBuilder searchDataBuilder = searchData.newBuilder(false);
        searchDataBuilder.setSuggestionId(this.requestId);
        searchDataBuilder.setLoadType(1);
        searchDataBuilder.setSearchType(searchData.getSearchType());
        searchDataBuilder.setModule(searchData.getModule());
        SearchData searchData2 = searchDataBuilder.build();
        this.searchHelper.startSearch(searchData2);
        TaskExecutor.executeDelayed(new SearchResultCallback2(this, searchData, searchData2), 1000L);
    }

    @Override
    public void onFirstRetry(SearchFirstRetryBean searchFirstRetryBean) {
        // Pending suggestions are cancelled before the helper retries the first search.
        if (this.searchFragmentListener != null) this.searchFragmentListener.cancel();
        this.searchHelper.retryFirstSearch(searchFirstRetryBean);
    }

    /**
     * The history entry takes keyword, action and language from the rebuilt data but its module
     * from the original; a hot-item click is then reported for the original keyword.
     */
    protected void recordSearch(SearchData searchData, SearchData searchData2) {
        MiddlePage.SearchHistoryItemBean searchHistoryItemBean = new MiddlePage.SearchHistoryItemBean(searchData2.getKeyword(), searchData.getModule());
        searchHistoryItemBean.setActionType(searchData2.getActionType());
        searchHistoryItemBean.setActionValue(searchData2.getActionValue());
        searchHistoryItemBean.setLang(searchData2.getLang());
        this.view.insertSearchHistory(searchHistoryItemBean);
        SearchUtils.onHotItemClick(new MiddlePage.SearchHotItemBean(searchData.getKeyword()));
    }
}
