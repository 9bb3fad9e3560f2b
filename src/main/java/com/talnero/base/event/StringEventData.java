/*
 * Carries one string, possibly null, as an event payload set at construction.
 */
package com.talnero.base.event;

public class StringEventData implements IEventData {
    private String mData;

    public StringEventData(String data) {
        this.mData = data;
    }

    public String getData() {
        return this.mData;
    }
}
