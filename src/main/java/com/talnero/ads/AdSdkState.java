package com.talnero.ads;

/**
 * The ad SDK's state: ready once the ad layer was started (its first start level), so the splash
 * may wait for an ad.
 */
public class AdSdkState {

    public static boolean isReady() {
        return AdLayerManager.isInitialized();
    }
}
