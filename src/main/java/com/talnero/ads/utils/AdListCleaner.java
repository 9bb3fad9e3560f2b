package com.talnero.ads.utils;

import com.talnero.ads.layer.AdInfo;

public class AdListCleaner {

    public static AdInfo createAdInfo(String layerId) {
        return new AdInfo(layerId);
    }

    /** The URL as it is sent: trimmed, with its spaces encoded. */
    public static String normalize(String url) {
        return url == null ? null : url.trim().replace(" ", "%20");
    }

    /** The tracking URL cleaned for sending (see {@link #normalize}). */
    public static String clean(String url) {
        return normalize(url);
    }
}
