package com.talnero.content.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The properties that a content item is made from, by name: kept as the item's JSON.
 */
public class ContentProperties {
    private final JSONObject json = new JSONObject();

    public void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(key, e);
        }
    }

    /** The same as put. */
    public void add(String key, Object value) {
        put(key, value);
    }

    public String getString(String key, String defaultValue) {
        return json.optString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return json.optInt(key, defaultValue);
    }

    public JSONObject toJSON() {
        return json;
    }
}
