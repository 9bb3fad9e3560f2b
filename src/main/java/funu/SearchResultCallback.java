/*
 * Callback through which search results are shown. Loading views, error views and result updates
 * are each keyed by a SearchType, alongside clearing data, checking for emptiness and starting the
 * first search.
 */
package funu;

import com.talnero.search.bean.SearchData;
import com.talnero.search.bean.SearchResultBean;
import com.talnero.search.bean.SearchType;

public interface SearchResultCallback {
    void clearResultData();

    void doFirstSearch(SearchType searchType, SearchData searchData);

    boolean isEmpty();

    void showResultErrorView(SearchType searchType, Throwable th);

    void showResultLoadingView(SearchType searchType);

    void updateSearchResultData(SearchType searchType, SearchResultBean searchResultBean);

    void updateSearchResultMore(SearchType searchType, SearchResultBean searchResultBean);
}
