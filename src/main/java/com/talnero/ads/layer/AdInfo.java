package com.talnero.ads.layer;

import java.util.HashMap;
import java.util.Map;

/**
 * An ad layer (slot) to load, by its id, with extras that go along with the request.
 */
public class AdInfo {
    private final String layerId;
    private final Map<String, String> extras = new HashMap<>();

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
}
