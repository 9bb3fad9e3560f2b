package com.talnero.ads.sharemob.internal;

/**
 * Why ads are asked for, sent with the request as its load type: to show them, ahead of showing
 * them (backload), or to keep them for offline.
 */
public enum LoadType {
    NOTMAL(0), BACKLOAD(1), OFFLINE_LOAD(2);

    private final int value;

    LoadType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
