package com.talnero.search.bean;

import com.talnero.search.bean.base.IFooterBean;

/**
 * Footer entry after the search history. It takes a whole line and reports type 6.
 */
public class MiddlePage$SearchHistoryExpandBean implements IFooterBean, MiddlePage$BaseMiddlePageBean {

    private FooterInfo footerInfo;

    @Override
    public FooterInfo getFooterInfo() {
        return footerInfo;
    }

    @Override
    public void setFooterInfo(FooterInfo footerBean) {
        this.footerInfo = footerBean;
    }

    @Override
    public int getCountInSingleLine() {
        return 1;
    }

    @Override
    public int getType() {
        return 6;
    }

}
