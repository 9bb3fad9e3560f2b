package com.talnero.ads.utils;

/**
 * The build switches under their hidden name, which set the ad badge of a banner card in from its
 * corner.
 */
public class a {
    /** The other build of the app, under another package. */
    public static boolean a() {
        return FlavorUtils.isAltFlavor();
    }

    /** The SDK build. */
    public static boolean g() {
        return SdkEnv.isSdk();
    }
}
