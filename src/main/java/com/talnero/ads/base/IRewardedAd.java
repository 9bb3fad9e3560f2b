package com.talnero.ads.base;

/**
 * A network's loaded rewarded video (the Mintegral loaders' name): shown once while valid.
 */
public interface IRewardedAd extends IAdWrapper {
}
