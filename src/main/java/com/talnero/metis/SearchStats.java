/*
 * Turns search actions into stat events. recordSearch builds its own reliable UploadItem with the
 * event strings watchit-video and search-count and sends it through UploadDispatcher.dispatchNow.
 * recordTagSearch and recordKeywordSearch instead pass a one-entry map to StatsTracker.trackClick
 * with the event object searchword. Each method returns without sending anything when a required
 * string is null or empty.
 */
package com.talnero.metis;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class SearchStats {
    /**
     * Only searchText is checked; a null contentType is stored as JSON null by addProperty.
     */
    public static void recordSearch(String searchText, String contentType) {
        if (!TextUtils.isEmpty(searchText)) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("event_name", "search");
            hashMap.put("event_object", "keyword");
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("search_text", searchText);
            jsonObject.addProperty("content_type", contentType);
            // The array holding the text and content type goes under object_values, as
            // StatsTracker sends an event's values.
            JsonArray jsonArray = new JsonArray();
            jsonArray.add(jsonObject);
            hashMap.put("object_values", jsonArray);
            UploadItem.UploadItemBuilder uploadItemBuilder = new UploadItem.UploadItemBuilder();
            uploadItemBuilder.withEvent("watchit-video", "search-count", hashMap);
            uploadItemBuilder.setReliable(true);
            UploadDispatcher.dispatchNow(uploadItemBuilder.build());
        }
    }

    /**
     * Both strings must be non-empty; time ends up as the at field of the click object.
     */
    public static void recordTagSearch(String pveCur, String tagName, long time) {
        if (!TextUtils.isEmpty(pveCur) && !TextUtils.isEmpty(tagName)) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("tag_name", tagName);
            StatsTracker.trackClick("searchword", pveCur, hashMap, time);
        }
    }

    /**
     * Same path as recordTagSearch, but the map key is search_keyword.
     */
    public static void recordKeywordSearch(String pveCur, String keyword, long time) {
        if (!TextUtils.isEmpty(pveCur) && !TextUtils.isEmpty(keyword)) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("search_keyword", keyword);
            StatsTracker.trackClick("searchword", pveCur, hashMap, time);
        }
    }
}
