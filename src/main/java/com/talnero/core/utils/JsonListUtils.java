package com.talnero.core.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talnero.core.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON to objects and back with Gson. Text that can't be read gives null (an empty list for the
 * list readers).
 */
public class JsonListUtils {
    private static final String TAG = "JsonListUtils";
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static String toJsonString(Object object) {
        return toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            Logger.w(TAG, "fromJson " + type.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }

    public static <T> T fromJson(JSONObject json, Class<T> type) {
        return json == null ? null : fromJson(json.toString(), type);
    }

    public static <T> T parseObject(JSONObject json, Class<T> type) {
        return fromJson(json, type);
    }

    /** The elements of a JSON array text, each read as the type. */
    public static <T> List<T> parseList(String json, Class<T> type) {
        List<T> list = new ArrayList<>();
        if (json == null || json.isEmpty()) {
            return list;
        }
        try {
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            for (JsonElement element : array) {
                list.add(gson.fromJson(element, type));
            }
        } catch (Exception e) {
            Logger.w(TAG, "parseList " + type.getSimpleName() + ": " + e.getMessage());
        }
        return list;
    }

    public static <T> List<T> parseList(JSONArray json, Class<T> type) {
        return parseList(json == null ? null : json.toString(), type);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> type) {
        return parseList(json, type);
    }
}
