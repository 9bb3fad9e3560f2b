/*
 * One search request, carried as an event payload: keyword, source, suggestion and hot-tag
 * positions, cursor mask, action fields, language, load type, module, page number, next offset and
 * search type. SearchDataBuilder creates new requests. newBuilder turns an existing request into a
 * builder, so a follow-up request can change just some fields. valid lets callers reject a request
 * that has no keyword.
 */
package com.talnero.search.bean;

import android.text.TextUtils;

import com.talnero.base.event.IEventData;

public class SearchData implements IEventData {

    private String keyword;
    private String source;
    private int suggestionClkPosition;
    private String suggestionId;
    private int hotTagPosition;
    private String cursorMask;

    private String actionType;

    private String actionValue;

    private String lang;

    private int loadType;

    private String module;

    private int pageNum;

    private String nextOffset;

    private String searchType;

    /**
     * Returns false for a null request or for a keyword that is null or empty.
     */
    public static boolean valid(SearchData data) {
        return !(data == null || TextUtils.isEmpty(data.getKeyword()));
    }

    /**
     * The position fields use -1 for none, and the cursorMask "*" is the same value newBuilder
     * applies on reset.
     */
    public SearchData() {
        this.keyword = "";
        this.source = "input";
        this.suggestionClkPosition = -1;
        this.suggestionId = "";
        this.hotTagPosition = -1;
        this.cursorMask = "*";
    }

    public String getActionType() {
        return actionType;
    }

    public String getActionValue() {
        return actionValue;
    }

    public String getCursorMask() {
        return cursorMask;
    }

    public int getHotTagPosition() {
        return hotTagPosition;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getLang() {
        return lang;
    }

    public int getLoadType() {
        return loadType;
    }

    public String getModule() {
        return module;
    }

    public String getNextOffset() {
        return nextOffset;
    }

    public int getPageNum() {
        return pageNum;
    }

    public String getSearchType() {
        return searchType;
    }

    public String getSource() {
        return source;
    }

    public int getSuggestionClkPosition() {
        return suggestionClkPosition;
    }

    public String getSuggestionId() {
        return suggestionId;
    }


    /**
     * needReset only swaps cursorMask for "*", so a request with mask "abc" yields "abc" when
     * needReset is false and "*" when it is true. module, pageNum, nextOffset and searchType are
     * not copied, so the builder starts them at null, 0, null and null.
     */
    public SearchDataBuilder newBuilder(boolean needReset) {
        String cursorMask = this.cursorMask;
        if (needReset) {
            cursorMask = "*";
        }

        SearchDataBuilder builder = new SearchDataBuilder(keyword);
        builder.setSource(source)
                .setSuggestionClkPosition(suggestionClkPosition)
                .setSuggestionId(suggestionId)
                .setHotTagPosition(hotTagPosition)
                .setCursorMask(cursorMask)
                .setActionValue2(actionValue)
                .setActionType2(actionType)
                .setLang2(lang)
                .setLoadType(loadType);
        return builder;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setActionValue(String actionValue) {
        this.actionValue = actionValue;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * Field defaults match those of SearchData's constructor, with loadType and pageNum starting
     * at 0.
     */
    public static class SearchDataBuilder {
        private String keyword;
        private String source = "input";
        private int suggestionClkPosition = -1;
        private String suggestionId = "";
        private int hotTagPosition = -1;
        private String cursorMask = "*";
        private String actionValue;
        private String actionType;
        private String lang;
        private int loadType = 0;

        private int pageNum;

        private String nextOffset;

        private String module;
        private String searchType;

        /**
         * The keyword is not checked here; a null or empty one makes valid return false on the
         * built object.
         */
        public SearchDataBuilder(String keyword) {
            this.keyword = keyword;
        }

        public SearchDataBuilder setActionType2(String actionType) {
            this.actionType = actionType;
            return this;
        }

        public SearchDataBuilder setActionValue2(String actionValue) {
            this.actionValue = actionValue;
            return this;
        }

        public SearchDataBuilder setCursorMask(String cursorMask) {
            this.cursorMask = cursorMask;
            return this;
        }

        public SearchDataBuilder setLang2(String lang) {
            this.lang = lang;
            return this;
        }

        public SearchDataBuilder setModule(String module) {
            this.module = module;
            return this;
        }

        public SearchDataBuilder setNextOffset(String nextOffset) {
            this.nextOffset = nextOffset;
            return this;
        }

        public SearchDataBuilder setSearchType(String searchType) {
            this.searchType = searchType;
            return this;
        }

        public SearchDataBuilder setSource(String source) {
            this.source = source;
            return this;
        }

        public SearchDataBuilder setSuggestionId(String suggestionId) {
            this.suggestionId = suggestionId;
            return this;
        }

        public SearchDataBuilder setHotTagPosition(int hotTagPosition) {
            this.hotTagPosition = hotTagPosition;
            return this;
        }

        public SearchDataBuilder setLoadType(int loadType) {
            this.loadType = loadType;
            return this;
        }

        public SearchDataBuilder setPageNum(int pageNum) {
            this.pageNum = pageNum;
            return this;
        }

        public SearchDataBuilder setSuggestionClkPosition(int suggestionClkPosition) {
            this.suggestionClkPosition = suggestionClkPosition;
            return this;
        }

        /**
         * Starts from the constructor's defaults and then overwrites every field from the builder,
         * so each build returns a new object and the builder can be reused.
         */
        public SearchData build() {
            SearchData data = new SearchData();
            data.keyword = this.keyword;
            data.source = this.source;
            data.suggestionClkPosition = this.suggestionClkPosition;
            data.suggestionId = this.suggestionId;
            data.hotTagPosition = this.hotTagPosition;
            data.cursorMask = this.cursorMask;
            data.loadType = this.loadType;

            data.module = this.module;
            data.pageNum = this.pageNum;
            data.nextOffset = this.nextOffset;
            data.searchType = this.searchType;

            data.actionType = this.actionType;
            data.actionValue = this.actionValue;
            data.lang = this.lang;

            return data;
        }
    }
}
