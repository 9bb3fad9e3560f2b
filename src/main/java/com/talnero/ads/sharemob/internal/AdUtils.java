package com.talnero.ads.sharemob.internal;

/**
 * Tells ads apart by their creative.
 */
public class AdUtils {
    /** The creative type of an ad drawn from its script tag. */
    public static final int CREATIVE_TYPE_JS_TAG = 3;

    public static boolean isJsTagAd(AdData adData) {
        return adData != null && adData.getCreativeData().getCreativeType() == CREATIVE_TYPE_JS_TAG;
    }
}
