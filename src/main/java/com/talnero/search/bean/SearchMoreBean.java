/*
 * Serializable event payload carrying the paging state for loading more search results: the
 * keyword, search type, page number, and cursor and next-offset strings.
 */
package com.talnero.search.bean;

import com.talnero.base.event.IEventData;

import java.io.Serializable;

public class SearchMoreBean implements IEventData, Serializable {
    private String cursor;
    private String keyword;
    /**
     * Stays 0 until setPageNum is called.
     */
    private int pageNum;
    private String nextOffset;
    /**
     * An enum, so it is serialized by constant name.
     */
    private SearchType searchType;

    public String getCursor() {
        return cursor;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getNextOffset() {
        return nextOffset;
    }

    public int getPageNum() {
        return pageNum;
    }

    public SearchType getSearchType() {
        return searchType;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setKeyword(final String keyword) {
        this.keyword = keyword;
    }

    public void setNextOffset(String mNextOffset) {
        nextOffset = mNextOffset;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setSearchType(final SearchType searchType) {
        this.searchType = searchType;
    }
}
