/*
 * Holds one header info object for a search top-rank video header behind IHeaderBean;
 * getHeaderInfo returns whatever setHeaderInfo last stored, or null before any call.
 */
package funu;

import com.talnero.rmi.entity.search.SearchTopRankBean;
import com.talnero.search.bean.base.IHeaderBean;

class HeaderBeanHolder implements IHeaderBean<SearchTopRankBean.SearchVideoBean> {
    private IHeaderBean.HeaderInfo<SearchTopRankBean.SearchVideoBean> headerInfo;
    final TopRankHeaderHost owner;

    HeaderBeanHolder(TopRankHeaderHost owner) {
        this.owner = owner;
    }

    @Override
    public IHeaderBean.HeaderInfo<SearchTopRankBean.SearchVideoBean> getHeaderInfo() {
        return this.headerInfo;
    }

    @Override
    public void setHeaderInfo(IHeaderBean.HeaderInfo<SearchTopRankBean.SearchVideoBean> headerInfo) {
        // Stored without a copy or a check, so passing null clears the slot.
        this.headerInfo = headerInfo;
    }
}
