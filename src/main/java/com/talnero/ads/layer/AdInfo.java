package com.talnero.ads.layer;

import java.util.HashMap;
import java.util.Map;

/**
 * An ad layer (slot) to load, by its id, with extras that go along with the request.
 */
public class AdInfo {
    private final String layerId;
    private final Map<String, String> extras = new HashMap<>();
    /** The ad unit this load asks for, and the id of the request. */
    public String unitId;
    public String requestId;

    public AdInfo(String layerId) {
        this.layerId = layerId;
    }

    public String getLayerId() {
        return layerId;
    }

    public void putExtra(String key, String value) {
        extras.put(key, value);
    }

    public String getExtra(String key) {
        return extras.get(key);
    }

    public String getExtra(String key, String defaultValue) {
        String value = extras.get(key);
        return value == null ? defaultValue : value;
    }

    public long getLong(String key, long defaultValue) {
        try {
            return Long.parseLong(extras.get(key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public int getInt(String key, int defaultValue) {
        try {
            return Integer.parseInt(extras.get(key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = extras.get(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    /** The "rld" extra of the request. */
    public String getRld() {
        return extras.get("rld");
    }

    /** The "p2s" extra of the request. */
    public String getP2s() {
        return extras.get("p2s");
    }
}
