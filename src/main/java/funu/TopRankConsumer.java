/*
 * Passes a loaded top-rank search result to the presenter's current fragmentHost view. The field
 * is read at delivery time, and the result is dropped if the field is null.
 */
package funu;

import com.talnero.rmi.entity.search.SearchTopRankBean;

class TopRankConsumer implements Consumer<SearchTopRankBean> {

    final HotSearchPresenter owner;

    TopRankConsumer(HotSearchPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(SearchTopRankBean bean) throws Exception {
        SearchHotView target = owner.fragmentHost;
        if (target != null) {
            target.updateTopRankInfo(bean);
        }
    }
}
