/*
 * Callback for a SearchTask that sends search results or errors to the presenter's result view,
 * choosing by the request's load type.
 */
package funu;

import com.talnero.search.bean.SearchResultBean;

class SearchResponseListener implements AsyncCallTask.ResultCallback<SearchResultBean> {
    final SearchPresenter2.SearchTask holder;

    SearchResponseListener(SearchPresenter2.SearchTask searchTask) {
        this.holder = searchTask;
    }

    @Override
    public void onFailure(Throwable th) {
        this.holder.presenter.view.getResultView().showResultErrorView(this.holder.type, th);
    }

    @Override
    public void onResponse(SearchResultBean searchResultBean) {
        // Recorded before the view check, so the request counts as the last search even when no
        // result view exists.
        this.holder.presenter.lastSearchData = this.holder.data;
        if (this.holder.presenter.view.getResultView() == null) {
            return;
        }
        // Load type 1 goes to updateSearchResultData and 2 to updateSearchResultMore; any other
        // type is ignored.
        switch (this.holder.data.getLoadType()) {
            case 1:
                this.holder.presenter.view.getResultView().updateSearchResultData(this.holder.type, searchResultBean);
                return;
            case 2:
                this.holder.presenter.view.getResultView().updateSearchResultMore(this.holder.type, searchResultBean);
                return;
            default:
                return;
        }
    }
}
