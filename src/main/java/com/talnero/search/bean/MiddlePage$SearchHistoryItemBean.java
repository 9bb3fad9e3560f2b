package com.talnero.search.bean;

import com.talnero.search.bean.base.IChildBean;

public class MiddlePage$SearchHistoryItemBean extends HotWordBean.BaseSearchWordBean implements IChildBean, MiddlePage$BaseMiddlePageBean {

    private ChildInfo childInfo;

    public MiddlePage$SearchHistoryItemBean(String searchWord, String module) {
        setSearchWord(searchWord);
        setModule(module);
    }

    @Override
    public boolean equals(Object obj) {
        // Two history items are equal when their search words match. Module and other fields are
        // ignored. A null search word on this item throws.
        return !(!(obj instanceof MiddlePage$SearchHistoryItemBean)) &&
                getSearchWord().equals(((MiddlePage$SearchHistoryItemBean) obj).getSearchWord());
    }

    @Override
    public ChildInfo getChildInfo() {
        return childInfo;
    }

    @Override
    public void setChildInfo(ChildInfo childInfo) {
        this.childInfo = childInfo;
    }

    @Override
    public int getCountInSingleLine() {
        // Two history items share one line.
        return 2;
    }

    @Override
    public int getType() {
        return 1;
    }
}
