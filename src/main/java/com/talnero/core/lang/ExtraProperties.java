package com.talnero.core.lang;

import org.json.JSONObject;

/**
 * Extra values that come with an object, read by key (an item's "extra_info", such as
 * "hide_history", which keeps a played item out of the watch history).
 */
public class ExtraProperties {
    private final JSONObject values;

    /** The values of the JSON object; none for null. */
    public ExtraProperties(JSONObject values) {
        this.values = values == null ? new JSONObject() : values;
    }

    /** The value of the key as a boolean ("true" / "false" strings too), else defValue. */
    public boolean getBoolean(String key, boolean defValue) {
        return values.optBoolean(key, defValue);
    }
}
