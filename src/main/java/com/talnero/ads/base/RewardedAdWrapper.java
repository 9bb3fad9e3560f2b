package com.talnero.ads.base;

/**
 * A network's loaded rewarded video: shown once, full screen, while it is valid.
 */
public interface RewardedAdWrapper extends IAdWrapper {
}
