/*
 * View contract for search results, covering loading state, clearing, results, empty, error and
 * message display.
 */
package funu;

import com.talnero.search.bean.SearchData;

public interface SearchResultView extends BaseSearchView {
    void setLoading(boolean loading);

    void clearResults();

    void showResults(SearchData searchData);

    void showEmpty();

    void showError();

    void showMessage(String str);
}
