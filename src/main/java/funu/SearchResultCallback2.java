/*
 * Task callback that calls recordSearch with the stored pair, whatever exception, if any, it
 * receives.
 */
package funu;

import com.talnero.search.bean.SearchData;

class SearchResultCallback2 extends TaskExecutor.TaskCallback {
    final SearchPresenter owner;
    final SearchData second;
    final SearchData first;

    SearchResultCallback2(SearchPresenter host, SearchData resultIn, SearchData sourceIn) {
        owner = host;
        first = resultIn;

        second = sourceIn;
    }

    @Override
    public void callback(Exception x) {
        // first is the constructor's second argument and second is its third, passed here in that
        // order.
        owner.recordSearch(first, second);
    }
}
