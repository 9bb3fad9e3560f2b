package funu;

import com.talnero.search.bean.SearchData;

/**
 * Each show method selects one display state for the search screen.
 */
public interface SearchResultView extends BaseSearchView {
    void showLoading(boolean loading);

    void showHistory();

    void showResult(SearchData searchData);

    void showEmpty();

    void showError();

    void showSuggestion(String str);
}
