package com.talnero.ads.utils;

import com.bumptech.glide.RequestManager;

import com.talnero.ads.sharemob.internal.AdData;

import funu.AdCacheManager;
import funu.AppLogger;

/**
 * Helpers for the images of ad items, and for the ads loaded ahead.
 */
public class AdItemUtils {
    private static final String TAG = "AD.AdItemUtils";

    /**
     * Takes the app's Glide request manager, which the launch makes off the main thread so that
     * Glide's caches, pools and decoders are set up before the first ad image loads, and lets it
     * take requests.
     */
    public static void warmUp(RequestManager requestManager) {
        requestManager.resumeRequests();
        AppLogger.debug(TAG, "Glide ready for ad images");
    }

    /** Drops the ad from the ads loaded ahead (AdCacheManager). */
    public static void removeAd(AdData ad) {
        AdCacheManager.getInstance().remove(ad);
        AppLogger.debug(TAG, "removed ad " + ad.getAdId());
    }
}
