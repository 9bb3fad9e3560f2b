/*
 * Drives a search screen. The entry points startSearch, changeTab, loadMore and retryFirstSearch
 * build or reuse a SearchData, and dispatchSearch records it as the current query and schedules
 * one SearchTask per search type. Each task's compute calls doSearch, which queries SearchRmi and
 * returns the cards packed in a SearchResultCloudBean. Per-tab paging tokens returned by the
 * server are kept in tabTypeTokens and sent back on the next request for that tab, and they are
 * cleared whenever a new first search starts. Only the ALL and AUTHOR types are ever scheduled.
 */
package funu;

import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.core.util.Pair;

import com.talnero.core.utils.JsonListUtils;
import com.talnero.data.UserExtInfo;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.item.innernal.LoadSource;
import com.talnero.rmi.SearchRmi;
import com.talnero.rmi.entity.search.SearchAuthorCard;
import com.talnero.search.bean.SearchChangeTabEventBean;
import com.talnero.search.bean.SearchData;
import com.talnero.search.bean.SearchFirstRetryBean;
import com.talnero.search.bean.SearchFragmentType;
import com.talnero.search.bean.SearchMoreBean;
import com.talnero.search.bean.SearchResultBean;
import com.talnero.search.bean.SearchResultCloudBean;
import com.talnero.search.bean.SearchType;
import com.talnero.stats.UserActiveStats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class SearchPresenter2 {
    SearchPageView view;
    private SearchData searchData;
    SearchData lastSearchData;
    private SearchType searchType = null;
    private SearchFragmentType fragmentType;
    /**
     * Holds at most one task per search type, because scheduleSearch cancels and removes the
     * previous entry before storing a new one.
     */
    private HashMap<SearchType, SearchTask> tasks = new HashMap<>();
    /**
     * Set only by markRunning and cleared by cancelAll; while it is false, cancelAll does nothing.
     */
    private boolean running = false;
    private String keyword;
    private String source;

    public SearchPresenter2(SearchPageView view, String keyword_, String source_) {
        this.view = view;
        keyword = keyword_;
        source = source_;
    }

    /**
     * Cancels every stored task but leaves the entries in the map; scheduleSearch later cancels
     * and replaces them type by type.
     */
    public void cancelAll() {
        if (!running) {
            return;
        }
        running = false;
        if (tasks.size() > 0) {
            for (SearchType type : tasks.keySet()) {
                SearchTask searchTask = tasks.get(type);
                if (searchTask != null) {
                    searchTask.cancel();
                }
            }
        }
    }

    public SearchType getSearchType() {
        // Lazily takes the engine's current type on first use; calling setSearchType(null) makes
        // the next call fetch it again.
        if (null == searchType) {
            searchType = SearchEngineManager.getCurrentSearchType();
        }
        return searchType;
    }

    public void markRunning() {
        if (!running) {
            running = true;
        }
    }

    private SearchResultCloudBean doSearch(SearchType searchType, SearchData searchData) throws Exception {
        List<SZCard> cardList = new ArrayList<>();
        Pair result;
        ArrayMap<String, Object> extras = new ArrayMap<>();
        // Count info is only requested on a load of type 1 when the keyword differs from
        // lastSearchData's. For example, a load-more (type 2) or a repeated keyword sends an empty
        // string instead.
        boolean sameKeyword = null != this.searchData && null != lastSearchData && TextUtils.equals(this.searchData.getKeyword(), lastSearchData.getKeyword());
        String countInfos = searchData.getLoadType() == 1 && !sameKeyword ? SearchEngineManager.getSearchTypeCodes() : "";
        // Sends the token last stored for this tab, or null if there is none yet; cardList and
        // extras are filled in, and the returned pair holds the has-more flag and a new token.
        result = SearchRmi.searchCards(searchData.getKeyword(), searchData.getNextOffset(), searchData.getPageNum(), cardList, extras,
                searchData.getSource(), SearchEngineManager.getSearchTypeCode(searchType), countInfos, tabTypeTokens.get(searchType), true);
        List<SearchAuthorCard> authorCards = null;
        // the first page of "all" also carries the matching authors
        if (searchType == SearchType.ALL && searchData.getPageNum() == 0) {
            // The author lookup is best-effort: if it throws, the failure is swallowed and
            // authorCards stays null, so the main result is still returned.
            try {
                List<SZCard> cardList2 = new ArrayList<>();
                SearchRmi.searchCards(searchData.getKeyword(), null, 0, cardList2, new ArrayMap<String, Object>(),
                        searchData.getSource(), SearchEngineManager.getSearchTypeCode(SearchType.AUTHOR), countInfos, null, false);
                authorCards = new ArrayList<>();
                for (SZCard card : cardList2) {
                    if (card instanceof SearchAuthorCard) {
                        authorCards.add((SearchAuthorCard) card);
                    }
                }
            } catch (Exception e) {
                //ignore
            }

        }

        boolean hasMore = (Boolean) result.first;
        Object searchToken = result.second;
        String nextOffset = null;
        // A null token keeps the previously stored one; the raw Map cast lets the Object from the
        // pair go into the String-typed map.
        if (null != searchToken) {
            ((Map) tabTypeTokens).put(searchType, searchToken);
        }
        if (extras.containsKey("next_offset")) {
            nextOffset = (String) extras.get("next_offset");
        }
        for (SZCard card : cardList) {
            // Only tags cards that came back without a load source, so any source already set is
            // kept.
            if (card.getLoadSource() == null && searchType != null) {
                card.setLoadSource(LoadSource.NETWORK);
            }
        }
        // The page number is advanced here; for example, a request for page 0 yields a bean for
        // page 1.
        SearchResultCloudBean bean = new SearchResultCloudBean(cardList, searchData.getPageNum() + 1, nextOffset, hasMore);
        bean.setExtraInfo(authorCards);
        bean.setKeyword(searchData.getKeyword());
        // Counts are parsed only when they were both requested and returned.
        if (extras.containsKey("total_infos") && !TextUtils.isEmpty(countInfos)) {
            bean.setCountInfos(JsonListUtils.parseList((JSONArray) extras.get("total_infos"),
                    SearchResultCloudBean.CountInfo.class));
        }
        return bean;
    }

    /**
     * Runs one search for a single type; its listener is created in the constructor after
     * super(null), so the listener can reference this task.
     */
    class SearchTask extends AsyncCallTask<SearchResultBean> {
        SearchType type;
        SearchData data;
        final SearchPresenter2 presenter = SearchPresenter2.this;

        public SearchTask(SearchType type,
                          SearchData data) {
            super(null);
            bindSource();
            this.type = type;
            this.data = data;
        }

        private void bindSource() {
            listener = new SearchResponseListener(this);
        }

        @Override
        protected SearchResultBean compute() throws Exception {
            // Types other than ALL and AUTHOR yield a null result.
            if (type == SearchType.ALL || type == SearchType.AUTHOR) {
                return doSearch(type, data);
            }
            return null;
        }
    }

    /**
     * A synchronized wrapper, so that the puts in doSearch and the clears in startSearch and
     * retryFirstSearch do not interleave; keying by tab lets each tab page with its own token.
     */
    private Map<SearchType, String> tabTypeTokens = Collections.synchronizedMap(new HashMap<SearchType, String>());

    public void changeTab(SearchChangeTabEventBean eventBean) {
        // Ignored until a first search has set searchData; a non-refresh event only switches the
        // selected type.
        if (eventBean == null || eventBean.getSearchType() == null
                || searchData == null) {
            return;
        }
        setSearchType(eventBean.getSearchType());
        if (!eventBean.isRefresh())
            return;
        view.getResultView().showResultLoadingView(eventBean.getSearchType());
        // Rebuilds from the current query with load type 1, which schedules with a delay of 100
        // and may request counts.
        SearchData.SearchDataBuilder sb = searchData.newBuilder(true);
        sb.setLoadType(1);
        sb.setSearchType(eventBean.getSearchType().toString());
        search(sb.build());
    }

    protected void search(SearchData searchData) {
        dispatchSearch(getSearchType(), searchData);
    }

    /**
     * If ALL is refreshed twice in quick succession, only the second task remains, because the
     * first is cancelled and removed before the new one is stored.
     */
    private void scheduleSearch(SearchType type, SearchData searchData) {
        SearchTask task = tasks.get(type);
        if (null != task) {
            task.cancel();
            tasks.remove(type);
        }
        task = new SearchTask(type, searchData);
        tasks.put(type, task);
        long delay;
        // Type-1 loads wait 100 before being scheduled to run; every other load type is scheduled
        // with no delay.
        if (searchData.getLoadType() == 1) {
            delay = 100;
        } else {
            delay = 0;
        }
        TaskScheduler.schedule(task, delay);
    }


    public final void startSearch(SearchData searchData) {
        // An empty action type counts as a plain search; "keyword" and "h5" navigate instead, and
        // any other action does nothing.
        if (TextUtils.isEmpty(searchData.getActionType()) || searchData.getActionType().equals("search")) {
            SearchType searchType;
            // Falls back to the current type when the request names no type or names one the
            // engine lacks.
            if (TextUtils.isEmpty(searchData.getSearchType())
                    || !SearchEngineManager.hasEngineType(searchData.getSearchType())) {
                searchType = this.getSearchType();
            } else {
                searchType = SearchType.getSearchType(searchData.getSearchType());
            }
            // Tokens from the previous query must not page this new one, so they are cleared
            // before dispatching.
            tabTypeTokens.clear();
            view.statsInPage("/search_result/x/x", searchData.getKeyword());
            view.switchFragment(SearchFragmentType.RESULT);
            view.getResultView().showResultLoadingView(searchType);
            dispatchSearch(searchType, searchData);
            view.getResultView().doFirstSearch(searchType, searchData);
            UserActiveStats.reportUserActive();
        } else if (searchData.getActionType().equals("keyword")) {
            view.navigateHastTagPage(searchData);
        } else if (searchData.getActionType().equals("h5")) {
            view.navigateH5Page(searchData);
        }
    }

    /**
     * Re-runs the stored query under the retried type with fresh tokens, so an earlier search must
     * already have set searchData.
     */
    public final void retryFirstSearch(SearchFirstRetryBean retryBean) {
        view.getResultView().showResultLoadingView(retryBean.getSearchType());
        setSearchType(retryBean.getSearchType());
        tabTypeTokens.clear();
        search(searchData);
    }

    protected void dispatchSearch(SearchType searchType, SearchData searchData) {
        // Recorded before scheduling so that loadMore and changeTab build on this query; the
        // counter is incremented on every dispatch, including load-more pages.
        this.searchData = searchData;
        UserExtInfo.getInstance().increment("search_times");

        // Other types are recorded and counted, but no task is scheduled for them.
        switch (searchType) {
            case ALL:
            case AUTHOR:
                scheduleSearch(searchType, searchData);
                break;
        }
    }

    public void loadMore(SearchMoreBean moreBean) {
        if (null == moreBean || null == this.searchData) {
            return;
        }
        // Copies the current query and overrides its paging fields; load type 2 is scheduled
        // without delay and requests no counts.
        SearchData.SearchDataBuilder sb = this.searchData.newBuilder(false);
        sb.setCursorMask(moreBean.getCursor());
        sb.setPageNum(moreBean.getPageNum());
        sb.setNextOffset(moreBean.getNextOffset());
        sb.setLoadType(2);
        SearchData searchData = sb.build();
        search(searchData);
    }

    public void setFragmentType(SearchFragmentType fragmentType) {
        this.fragmentType = fragmentType;
    }

    public void setSearchType(SearchType searchType) {
        this.searchType = searchType;
    }

    public void release() {

    }

}
