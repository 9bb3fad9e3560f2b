/*
 * Event payload carrying the search type to switch to, the chosen engine and a refresh flag; the
 * three start as null, null and false until their setters are called.
 */
package com.talnero.search.bean;

import com.talnero.base.event.IEventData;

public class SearchChangeTabEventBean implements IEventData {
    private SearchType searchType;
    private SearchEngineItem engine;
    private boolean refresh;

    public SearchEngineItem getEngine() {
        return engine;
    }

    public SearchType getSearchType() {
        return searchType;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setEngine(SearchEngineItem engine) {
        this.engine = engine;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public void setSearchType(SearchType searchType) {
        this.searchType = searchType;
    }
}
