package com.talnero.ads.utils;

public class KeyUtils {

    /**
     * The key of an ad id in the ad id config: the id without its "ad:" prefix.
     */
    public static String toConfigKey(String adId) {
        return adId.startsWith("ad:") ? adId.substring(3) : adId;
    }
}
