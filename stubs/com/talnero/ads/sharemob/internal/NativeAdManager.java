package com.talnero.ads.sharemob.internal;

import android.content.Context;

/**
 * Stands in for the ad SDK's native ad manager (ad services are not rebuilt): init keeps the
 * application context and marks the manager initialized; it loads no ads.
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
