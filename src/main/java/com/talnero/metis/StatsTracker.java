package com.talnero.metis;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.talnero.core.Logger;

import funu.AppPortalProvider;

import java.util.HashMap;
import java.util.Map;

class StatsTracker {
    protected static void trackStat(String str, String str2, Object obj) {
        trackStatInternal(str, str2, obj, false);
    }

    protected static void trackStatImmediate(String str, String str2, Object obj) {
        trackStatInternal(str, str2, obj, true);
    }

    /**
     * The first argument is the event name and the second the event object, the reverse of the log
     * order, which prints object before name.
     */
    private static void trackStatInternal(String str, String str2, Object obj, boolean z) {
        Logger.d("MetisStats", str2 + " - " + str + " : " + obj);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("event_name", str);
        hashMap.put("event_object", str2);
        hashMap.put("object_values", obj);
        // The flag only picks dispatchNow over dispatch; both paths build the same reliable item.
        if (z) {
            UploadItem.UploadItemBuilder uploadItemBuilder = new UploadItem.UploadItemBuilder();
            // All stats go to project "watchit-video" with category "recommend-stats".
            uploadItemBuilder.withEvent("watchit-video", "recommend-stats", hashMap);
            uploadItemBuilder.setReliable(true);
            UploadDispatcher.dispatchNow(uploadItemBuilder.build());
        } else {
            UploadItem.UploadItemBuilder uploadItemBuilder = new UploadItem.UploadItemBuilder();
            uploadItemBuilder.withEvent("watchit-video", "recommend-stats", hashMap);
            uploadItemBuilder.setReliable(true);
            UploadDispatcher.dispatch(uploadItemBuilder.build());
        }
    }

    protected static void trackClick(String str, String str2, Map<String, Object> map, long j) {
        // An empty or null object name drops the click with no event.
        if (!TextUtils.isEmpty(str)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("pve_cur", str2);
            // Only numbers, strings, characters, booleans and JsonElements are copied; other value
            // types, including null, are silently skipped.
            if (!(map == null || map.isEmpty())) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    String str3 = entry.getKey();
                    Object value = entry.getValue();
                    if (value instanceof Number) {
                        jsonObject.addProperty(str3, (Number) value);
                    } else if (value instanceof String) {
                        jsonObject.addProperty(str3, (String) value);
                    } else if (value instanceof Character) {
                        jsonObject.addProperty(str3, (Character) value);
                    } else if (value instanceof Boolean) {
                        jsonObject.addProperty(str3, (Boolean) value);
                    } else if (value instanceof JsonElement) {
                        jsonObject.add(str3, (JsonElement) value);
                    }
                }
            }
            // Added after the map entries, so these three keys overwrite any entry with the same
            // name.
            jsonObject.addProperty("app_portal", AppPortalProvider.getInstance().toString());
            // "at" is the caller-supplied time and "ct" the moment of tracking, both in
            // milliseconds.
            jsonObject.addProperty("at", Long.valueOf(j));
            jsonObject.addProperty("ct", Long.valueOf(System.currentTimeMillis()));
            // Clicks always go through the immediate path.
            trackStatImmediate("click_ve", str, jsonObject);
        }
    }
}
