package com.talnero.ads.base;

/**
 * A network's loaded interactive ad (the Mintegral interactive loader's name): shown once while
 * it is valid.
 */
public interface ShowableAd extends IAdWrapper {
}
