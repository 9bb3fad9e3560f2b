package com.talnero.ads.utils;

/**
 * How the ad networks are named in the layer's config: by their full names ("mopubbanner") in
 * the app, by short ones ("mopbanner") in an SDK build (no line of the code says more; a guess).
 */
public class ImpUtils {
    public static boolean isFullPrefixMode() {
        return !SdkEnv.isSdk();
    }
}
