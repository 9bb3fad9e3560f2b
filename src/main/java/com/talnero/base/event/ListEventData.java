/*
 * Carries a list as an event payload; getData returns the very reference passed in.
 */
package com.talnero.base.event;

import java.util.List;

public class ListEventData<T> implements IEventData {
    private List<T> mData;

    public ListEventData(List<T> data) {
        this.mData = data;
    }

    public List<T> getData() {
        return this.mData;
    }
}
