package com.talnero.ads.sharemob.internal;

/**
 * Why ads are asked for, sent with the request as its load type.
 */
public enum LoadType {
    NOTMAL(0);

    private final int value;

    LoadType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
