package com.talnero.ads.base;

/**
 * A network's loaded interstitial (the Mintegral loaders' name): shown once, full screen, while
 * it is valid.
 */
public interface IInterstitialAd extends IAdWrapper {
}
