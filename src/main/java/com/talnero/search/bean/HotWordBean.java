/*
 * Serializable holders for search hot words. HotWordBean owns a list of
 * MiddlePage.SearchHotItemBean items, and HotWordDataBean wraps a list of the same items supplied
 * by the caller. BaseSearchWordBean carries one search word's id, text, language, type, module and
 * action fields. Java serialization of any of them succeeds only if the elements in the contained
 * lists are serializable too.
 */
package com.talnero.search.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotWordBean implements Serializable {

    /**
     * Starts empty rather than null, and the getter returns this same list, so changes a caller
     * makes show up here.
     */
    private List<MiddlePage.SearchHotItemBean> hotWordList = new ArrayList<>();

    public List<MiddlePage.SearchHotItemBean> getHotWordList() {
        return hotWordList;
    }

    public static class HotWordDataBean implements Serializable {
        private List<MiddlePage.SearchHotItemBean> hotlist;

        /**
         * Stores the given list reference as it is; it may be null.
         */
        public HotWordDataBean(List<MiddlePage.SearchHotItemBean> hotlist) {
            this.hotlist = hotlist;
        }

        public List<MiddlePage.SearchHotItemBean> getHotlist() {
            return hotlist;
        }

        public void setHotlist(List<MiddlePage.SearchHotItemBean> hotlist) {
            this.hotlist = hotlist;
        }
    }

    public static class BaseSearchWordBean implements Serializable {

        private String id;

        private String hotWord;

        private String lang;

        private String searchWord;

        private String searchType;

        private String recType;

        private String actionValue;

        private String module;

        /**
         * Stays "search" until setActionType changes it.
         */
        private String actionType = "search";
        /**
         * Public fields that are set and read directly, outside the getter and setter pairs.
         */
        public String mIndex;
        public String mLookerCount;

        public String getActionType() {
            return actionType;
        }

        public String getActionValue() {
            return actionValue;
        }

        public String getHotWord() {
            return hotWord;
        }

        public String getId() {
            return id;
        }

        public String getLang() {
            return lang;
        }

        public String getModule() {
            return module;
        }

        public String getRecType() {
            return recType;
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

        public void setHotWord(String hotWord) {
            this.hotWord = hotWord;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public void setRecType(String recType) {
            this.recType = recType;
        }

        public void setSearchType(String searchType) {
            this.searchType = searchType;
        }

        public void setSearchWord(String searchWord) {
            this.searchWord = searchWord;
        }
    }
}
