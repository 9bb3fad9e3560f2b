package com.talnero.ads.sharemob.internal;

import android.text.TextUtils;

/**
 * Questions about an ad of the app's own network.
 */
public class AdUtils {
    /** Whether the ad's creative is a video: it sends a video with an address. */
    public static boolean isVideo(AdData adData) {
        VideoInfo videoInfo = adData.getVideoInfo();
        return videoInfo != null && !TextUtils.isEmpty(videoInfo.getVideoUrl());
    }
}
