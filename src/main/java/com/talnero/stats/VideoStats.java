package com.talnero.stats;

import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a video event to the app's stats backends, with where the video was shown and who
 * provides it.
 */
public class VideoStats {
    public static void reportVideo(String event, String pveCur, String contentId, String portal, String page,
                                   String provider) {
        Map<String, String> info = new HashMap<>();
        info.put("pve_cur", pveCur);
        info.put("content_id", contentId);
        info.put("portal", portal);
        info.put("page", page);
        info.put("provider", provider);
        StatsReporter.onEvent(AppContext.getContext(), event, info);
    }
}
