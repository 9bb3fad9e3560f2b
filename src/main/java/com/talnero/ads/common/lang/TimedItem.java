package com.talnero.ads.common.lang;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values about one event, by name, with the time the event was made at (ms).
 */
public class TimedItem {
    public final long time = System.currentTimeMillis();
    private final Map<String, String> values = new ConcurrentHashMap<>();

    /** A null value removes the name. */
    public void put(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public String get(String key) {
        return values.get(key);
    }
}
