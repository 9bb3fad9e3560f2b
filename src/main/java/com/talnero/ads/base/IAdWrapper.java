package com.talnero.ads.base;

/**
 * A loaded ad as its network's loader hands it on: shown once while valid, then destroyed.
 */
public interface IAdWrapper {
    String getPrefix();

    void destroy();

    /** The network's own ad object, which impressions and clicks are tracked on. */
    Object getTrackingAd();

    boolean isValid();

    void show();
}
