/*
 * Holds one static map from key to time, with each time stored as a decimal string.
 */
package com.renvelix.app.launcher;

import java.util.concurrent.ConcurrentHashMap;

public class LaunchTimeStore {

    private static final ConcurrentHashMap<String, String> times = new ConcurrentHashMap<>();

    /**
     * Recording the same key again overwrites the earlier time.
     */
    public static void recordTime(String key, long time) {
        times.put(key, Long.toString(time));
    }

    /**
     * Returns the live map itself, not a snapshot.
     */
    public static ConcurrentHashMap<String, String> getTimes() {
        return times;
    }
}
