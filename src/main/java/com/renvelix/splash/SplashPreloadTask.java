package com.renvelix.splash;

import com.talnero.component.ads.download.AdDownloadRecordProvider;

import funu.AdDownloadHelper;
import funu.FeatureFlags2;

/**
 * Runnable singleton that installs an AdDownloadRecordProvider as AdDownloadHelper's callback,
 * unless FeatureFlags2 reports the app as restricted.
 */
final class SplashPreloadTask implements Runnable {
    public static final SplashPreloadTask instance = new SplashPreloadTask();

    @Override
    public final void run() {
        if (!FeatureFlags2.isRestricted()) {
            AdDownloadHelper.setCallback(new AdDownloadRecordProvider());
        }
    }
    
}
