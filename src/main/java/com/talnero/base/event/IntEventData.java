/*
 * Carries one int as an event payload, set once in the constructor.
 */
package com.talnero.base.event;

public class IntEventData implements IEventData {
    private int mData;

    public IntEventData(int data) {
        this.mData = data;
    }

    public int getData() {
        return this.mData;
    }
}
