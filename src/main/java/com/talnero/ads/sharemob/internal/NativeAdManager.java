package com.talnero.ads.sharemob.internal;

import android.content.Context;

/**
 * The app's own ad network's manager: init keeps the application context that the network runs in,
 * which marks the SDK started (AdsHonorSdk.isInitialized). The network's ads are loaded by its
 * loaders (HonorAdLoader, HonorInterstitialLoader) through the ad layer.
 */
public class NativeAdManager {
    private static final NativeAdManager instance = new NativeAdManager();
    private volatile Context context;

    public static NativeAdManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    public boolean isInitialized() {
        return context != null;
    }
}
