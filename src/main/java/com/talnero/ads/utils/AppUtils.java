package com.talnero.ads.utils;

/**
 * The ads part's build switches, each read from SdkEnv.
 */
public class AppUtils {

    /**
     * Full ad network names ("admobbanner") in the SDK build; the app uses the short ones
     * ("admbanner"), as its banner type does.
     */
    public static boolean useFullAdNames() {
        return SdkEnv.isSdk();
    }
}
