package funu;

import com.talnero.search.bean.SearchData;
import com.talnero.search.bean.SearchFragmentType;
import com.talnero.search.bean.SearchType;

/**
 * What the search page tells its presenter about the search itself: the chosen type, the page
 * shown, leaving the results and a search to run.
 */
public interface SearchCallback {
    void onSearchTypeChanged(SearchType searchType, String keyword);

    void onFragmentChanged(SearchFragmentType from, SearchFragmentType to);

    /** Leaving the results for the start page. */
    void onSearchModeChanged(boolean fromBack);

    void onSearch(SearchData searchData);
}
