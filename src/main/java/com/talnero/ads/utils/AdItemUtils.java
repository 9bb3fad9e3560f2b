package com.talnero.ads.utils;

import com.bumptech.glide.RequestManager;

import funu.AppLogger;

/**
 * Helpers for the images of ad items.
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
}
