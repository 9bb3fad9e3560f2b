package com.talnero.ads.utils;

/**
 * Whether the ads code runs as an SDK inside another app or inside its own app. This build is the
 * app: the one place the ads part reads that switch from.
 */
public class SdkEnv {
    private static final boolean SDK_BUILD = false;

    public static boolean isSdk() {
        return SDK_BUILD;
    }
}
