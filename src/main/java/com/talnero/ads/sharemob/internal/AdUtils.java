package com.talnero.ads.sharemob.internal;

import android.text.TextUtils;

/**
 * Questions about an ad of the app's own network.
 */
public class AdUtils {
    /** The creative type of an ad drawn from its script tag. */
    public static final int CREATIVE_TYPE_JS_TAG = 3;

    /** Whether the ad's creative is a video: it sends a video with an address. */
    public static boolean isVideo(AdData adData) {
        VideoInfo videoInfo = adData.getVideoInfo();
        return videoInfo != null && !TextUtils.isEmpty(videoInfo.getVideoUrl());
    }

    /** Whether the ad is a VAST one: it carries a VAST document, though maybe an empty one. */
    public static boolean isVastAd(AdData adData) {
        return adData != null && adData.hasVastContent();
    }

    public static boolean isJsTagAd(AdData adData) {
        return adData != null && adData.getCreativeData().getCreativeType() == CREATIVE_TYPE_JS_TAG;
    }
}
