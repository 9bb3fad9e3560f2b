package com.talnero.ads.base;

/**
 * A network's loaded interstitial: shown once, full screen, while it is valid.
 */
public interface InterstitialAdWrapper extends IAdWrapper {
}
