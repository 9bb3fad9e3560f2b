package funu;

import com.talnero.search.bean.SearchData;

/**
 * Hands the search data to the search presenter on the main thread, once the input is closed.
 */
class ShowResultsTask extends TaskExecutor.TaskCallback {
    final SearchControllerBase owner;
    final SearchData searchData;

    ShowResultsTask(SearchControllerBase owner, SearchData searchData) {
        this.owner = owner;
        this.searchData = searchData;
    }

    @Override
    public void callback(Exception e) {
        owner.searchView.onResult(searchData);
    }
}
