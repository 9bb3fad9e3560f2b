package com.talnero.search.bean;

import com.talnero.search.bean.base.IChildBean;

public class MiddlePage$SearchHotItemBean extends HotWordBean.BaseSearchWordBean implements IChildBean, MiddlePage$BaseMiddlePageBean {

    /**
     * Shadows the inherited lang. getLang and setLang use this field, so the base copy stays unset
     * through them.
     */
    private String lang;
    private ChildInfo childInfo;

    public MiddlePage$SearchHotItemBean(String searchWord) {
        setSearchWord(searchWord);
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
    public String getLang() {
        return lang;
    }

    @Override
    public void setLang(String lang) {
        this.lang = lang;
    }

    @Override
    public int getCountInSingleLine() {
        // Takes a whole line, while history items go two per line.
        return 1;
    }

    @Override
    public int getType() {
        return 2;
    }
}
