package com.talnero.search.bean;

import com.talnero.base.event.IEventData;

/**
 * Event (305) that a result tab sends to retry the first search of its search type.
 */
public class SearchFirstRetryBean implements IEventData {
    private final SearchType searchType;

    public SearchFirstRetryBean(SearchType searchType) {
        this.searchType = searchType;
    }

    public SearchType getSearchType() {
        return searchType;
    }
}
