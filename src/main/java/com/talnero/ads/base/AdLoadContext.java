package com.talnero.ads.base;

/**
 * What a caller hands to an ad load besides the slot: the listener of the shown ad's events.
 */
public class AdLoadContext {
    private final AdListener2 adListener;

    public AdLoadContext(AdListener2 adListener) {
        this.adListener = adListener;
    }

    public AdListener2 getAdListener() {
        return adListener;
    }
}
