/*
 * Wraps stat events in reliable UploadItems with the event strings watchit-video and
 * recommend-stats. trackStat and trackStatImmediate both go through trackStatInternal, which
 * stores the name, object and values under event_name, event_object and object_values. The only
 * difference between them is that trackStatInternal calls UploadDispatcher.dispatch or
 * dispatchNow. trackClick flattens a map into a JSON object and always sends it immediately as a
 * click_ve event.
 */
package com.talnero.metis;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.talnero.core.Logger;

import funu.AppPortalProvider;

import java.util.HashMap;
import java.util.Map;

class StatsTracker {
    protected static void trackStat(String eventName, String eventObject, Object objectValues) {
        trackStatInternal(eventName, eventObject, objectValues, false);
    }

    protected static void trackStatImmediate(String eventName, String eventObject, Object objectValues) {
        trackStatInternal(eventName, eventObject, objectValues, true);
    }

    private static void trackStatInternal(String eventName, String eventObject, Object objectValues, boolean immediate) {
        Logger.d("MetisStats", eventObject + " - " + eventName + " : " + objectValues);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("event_name", eventName);
        hashMap.put("event_object", eventObject);
        hashMap.put("object_values", objectValues);
        // Both branches build identical items; only the dispatcher call differs.
        if (immediate) {
            UploadItem.UploadItemBuilder uploadItemBuilder = new UploadItem.UploadItemBuilder();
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

    protected static void trackClick(String eventObject, String pveCur, Map<String, Object> map, long time) {
        // A null or empty eventObject drops the click silently; pveCur is not checked, and a null
        // one becomes JSON null.
        if (!TextUtils.isEmpty(eventObject)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("pve_cur", pveCur);
            if (!(map == null || map.isEmpty())) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    // Only numbers, strings, characters, booleans and JsonElements are copied, so
                    // a null value or any other type is skipped; for example {tag_name: "x", n: 3,
                    // d: new Date()} yields tag_name and n only.
                    if (value instanceof Number) {
                        jsonObject.addProperty(key, (Number) value);
                    } else if (value instanceof String) {
                        jsonObject.addProperty(key, (String) value);
                    } else if (value instanceof Character) {
                        jsonObject.addProperty(key, (Character) value);
                    } else if (value instanceof Boolean) {
                        jsonObject.addProperty(key, (Boolean) value);
                    } else if (value instanceof JsonElement) {
                        jsonObject.add(key, (JsonElement) value);
                    }
                }
            }
            // A map entry named pve_cur replaces the argument, while these three keys, written
            // last, replace any map entries of the same names.
            jsonObject.addProperty("app_portal", AppPortalProvider.getInstance().toString());
            jsonObject.addProperty("at", Long.valueOf(time));
            // at carries the caller's time and ct the wall-clock milliseconds at send.
            jsonObject.addProperty("ct", Long.valueOf(System.currentTimeMillis()));
            trackStatImmediate("click_ve", eventObject, jsonObject);
        }
    }
}
