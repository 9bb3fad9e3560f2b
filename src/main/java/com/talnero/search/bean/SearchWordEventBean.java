/*
 * Event payload describing a click on a search item: the item kind, an action type and its target
 * value, the item's list position, the search word and type, a module and a language. Unlike the
 * other event beans in this package, it does not implement Serializable.
 */
package com.talnero.search.bean;

import com.talnero.base.event.IEventData;
import com.talnero.search.ClickItemType;

public class SearchWordEventBean implements IEventData {
    private ClickItemType clickItemType;    // 点击的item的类型
    private String actionType;      // 动作
    private String actionValue;         // 动作目的值
    /**
     * Defaults to 0 when never set.
     */
    private int position;               // 该item在列表中的位置
    private String searchWord;          // 搜索词
    /**
     * A plain string here, unlike the enum in SearchMoreBean; SearchType.getSearchType converts
     * it.
     */
    private String searchType;           // 搜索类型
    /**
     * Stays null unless setModule is called.
     */
    private String module;
    private String lang;        // 语言

    public String getActionType() {
        return actionType;
    }

    public String getActionValue() {
        return actionValue;
    }

    public ClickItemType getClickItemType() {
        return clickItemType;
    }

    public String getLang() {
        return lang;
    }

    public String getModule() {
        return module;
    }

    public int getPosition() {
        return position;
    }

    public String getSearchType() {
        return searchType;
    }

    public String getSearchWord() {
        return searchWord;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setActionValue(String actionValue) {
        this.actionValue = actionValue;
    }

    public void setClickItemType(ClickItemType clickItemType) {
        this.clickItemType = clickItemType;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }
}
