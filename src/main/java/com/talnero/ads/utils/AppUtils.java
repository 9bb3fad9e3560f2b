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

    /**
     * The app's own ad network under its Honor prefixes ("adshonor..."); the SDK build uses the
     * "adsh..." ones.
     */
    public static boolean isHonorEnabled() {
        return !SdkEnv.isSdk();
    }

    /** In the SDK build the notifications show the host app's icon; the app shows its own drawable. */
    public static boolean useAppIcon() {
        return SdkEnv.isSdk();
    }

    /**
     * In the SDK build an ad id must start with one of the network's prefixes; the app takes any
     * id that contains "adshonor".
     */
    public static boolean isStrictMode() {
        return SdkEnv.isSdk();
    }

    /** The app is the platform's own app; the SDK build runs inside another. */
    public static boolean isPlatApp() {
        return !SdkEnv.isSdk();
    }

    /** The SDK build is the ad network's (ADN) SDK. */
    public static boolean isAdnSdk() {
        return SdkEnv.isSdk();
    }

    /** The SDK build takes its config from the ad network's config server. */
    public static boolean isAdnConfigEnabled() {
        return SdkEnv.isSdk();
    }

    /** The SDK build, which may run before any cloud config, falls back to a bundled ad layer. */
    public static boolean isDefaultLayerEnabled() {
        return SdkEnv.isSdk();
    }

    /** The SDK build downloads without the ads' app records; the app routes a download with its record. */
    public static boolean shouldSkipAdRecord() {
        return SdkEnv.isSdk();
    }
}
