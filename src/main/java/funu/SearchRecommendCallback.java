/*
 * Handles a recommendation lookup for one keyword. A result is shown in the owner's view and
 * cached under that keyword. A failure passes null to the view, and a null result changes nothing.
 */
package funu;

import com.talnero.search.bean.SearchRecommendBean;

class SearchRecommendCallback implements AsyncCallTask.ResultCallback<SearchRecommendBean> {
    final SearchPresenter owner;
    final String keyword;

    SearchRecommendCallback(SearchPresenter owner, String keyword) {
        this.owner = owner;
        this.keyword = keyword;
    }

    @Override
    public void onResponse(SearchRecommendBean searchRecommendBean) {
        if (searchRecommendBean == null) {
            return;
        }

        owner.view.updateRecommendData(searchRecommendBean);
        // Only non-null results are cached, so this path never stores a null entry for a keyword.
        owner.recommendCache.put(this.keyword, searchRecommendBean);
    }

    @Override
    public void onFailure(Throwable throwable) {
        owner.view.updateRecommendData(null);
    }
}
