package com.talnero.like;

import java.util.LinkedHashMap;

import funu.StatsReporter;

/**
 * The result of each like request: the item, where the like came from, and how the request ended.
 */
public final class LikeStats {
    private LikeStats() {
    }

    public static void reportLikeResult(String itemId, String source, String result, String error) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("item_id", itemId);
        params.put("source", source);
        params.put("result", result);
        if (error != null) {
            params.put("error", error);
        }
        StatsReporter.reportEvent("/Like", "result", result, params);
    }
}
