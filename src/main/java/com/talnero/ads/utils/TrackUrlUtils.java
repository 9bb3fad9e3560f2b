package com.talnero.ads.utils;

import android.text.TextUtils;

import com.talnero.ads.sharemob.internal.OfflineTrack;

import java.util.ArrayList;
import java.util.List;

/**
 * The report URLs of an offline track.
 */
public class TrackUrlUtils {

    /** The track's URLs cleaned for sending; empty ones are dropped unless keepEmpty says so. */
    public static List<String> getReportUrls(OfflineTrack track, List<String> urls, boolean keepEmpty) {
        List<String> result = new ArrayList<>();
        if (urls == null) {
            return result;
        }
        for (String url : urls) {
            if (keepEmpty || !TextUtils.isEmpty(url)) {
                result.add(AdListCleaner.clean(url));
            }
        }
        return result;
    }
}
