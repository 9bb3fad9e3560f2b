package com.talnero.search.bean;

import com.talnero.search.bean.base.IHeaderBean;

/**
 * Header entry of the hot words. It takes a whole line and reports type 4.
 */
public class MiddlePage$SearchHotHeaderBean implements IHeaderBean, MiddlePage$BaseMiddlePageBean {

    private HeaderInfo headerInfo;

    @Override
    public HeaderInfo getHeaderInfo() {
        return headerInfo;
    }

    @Override
    public void setHeaderInfo(HeaderInfo header) {
        this.headerInfo = header;
    }

    @Override
    public int getCountInSingleLine() {
        return 1;
    }

    @Override
    public int getType() {
        return 4;
    }

}
