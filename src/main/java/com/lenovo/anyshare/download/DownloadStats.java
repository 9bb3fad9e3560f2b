package com.lenovo.anyshare.download;

import com.talnero.core.lang.AppContext;
import com.talnero.core.lang.ContentType;

import funu.StatsReporter;

import java.util.HashMap;

/**
 * The download center's stats events.
 */
public final class DownloadStats {
    private DownloadStats() {
    }

    /** The download center was opened on the content type's list from the portal. */
    public static void reportPortal(ContentType type, String portal) {
        HashMap<String, String> info = new HashMap<>();
        info.put("type", type.toString());
        info.put("portal", portal);
        StatsReporter.onEvent(AppContext.getContext(), "Download_Portal", info);
    }

    /** A resolution was picked for the item's download among count offered, from the portal. */
    public static void reportSelection(String portal, String itemId, int count, String resolution) {
        HashMap<String, String> info = new HashMap<>();
        info.put("portal", portal);
        info.put("item_id", itemId);
        info.put("count", String.valueOf(count));
        info.put("resolution", resolution);
        StatsReporter.onEvent(AppContext.getContext(), "Download_Resolution", info);
    }
}
