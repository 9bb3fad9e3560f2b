package com.talnero.ads.download;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.AdRecord;
import com.talnero.core.stats.StatsReporter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends the download reports of EventReporter2 as stats events named by their category.
 */
public class DownloadStats {

    public static void reportStatus(String category, String action, String itemId, String key, boolean isLegacy) {
        Map<String, String> info = info(action, itemId);
        info.put("key", key);
        info.put("legacy", String.valueOf(isLegacy));
        send(category, info);
    }

    public static void reportSimple(String category, String action, String itemId) {
        send(category, info(action, itemId));
    }

    public static void reportItem(String category, String action, AdRecord item, String extraKey) {
        Map<String, String> info = info(action, null);
        putRecord(info, item);
        info.put("extra", extraKey);
        send(category, info);
    }

    public static void reportDetailed(String category, String action, boolean isLegacy, String itemId, String key, String id) {
        Map<String, String> info = info(action, itemId);
        info.put("legacy", String.valueOf(isLegacy));
        info.put("key", key);
        info.put("id", id);
        send(category, info);
    }

    public static void reportFull(String category, String action, boolean isLegacy, AdRecord item, String extraKey, String id) {
        Map<String, String> info = info(action, null);
        info.put("legacy", String.valueOf(isLegacy));
        putRecord(info, item);
        info.put("extra", extraKey);
        info.put("id", id);
        send(category, info);
    }

    private static Map<String, String> info(String action, String itemId) {
        Map<String, String> info = new LinkedHashMap<>();
        info.put("action", action);
        info.put("item_id", itemId);
        return info;
    }

    private static void putRecord(Map<String, String> info, AdRecord item) {
        if (item != null) {
            info.put("ad_id", item.adId);
            info.put("pkg_name", item.pkgName);
        }
    }

    private static void send(String category, Map<String, String> info) {
        StatsReporter.onEvent(ContextHolder.getContext(), category, info);
    }
}
