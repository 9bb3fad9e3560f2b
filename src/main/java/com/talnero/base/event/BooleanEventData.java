/*
 * Carries one boolean as an event payload, fixed at construction and read through getData.
 */
package com.talnero.base.event;

public class BooleanEventData implements IEventData {
    private boolean mData;

    public BooleanEventData(boolean data) {
        this.mData = data;
    }

    public boolean getData() {
        return this.mData;
    }
}
