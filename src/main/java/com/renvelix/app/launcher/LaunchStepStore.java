/*
 * Holds one static map from step key to time, with each time stored as a decimal string.
 */
package com.renvelix.app.launcher;

import java.util.concurrent.ConcurrentHashMap;

public class LaunchStepStore {

    private static final ConcurrentHashMap<String, String> steps = new ConcurrentHashMap<>();

    /**
     * Put replaces any value already stored under the same key.
     */
    public static void recordStep(String key, long time) {
        steps.put(key, Long.toString(time));
    }

    /**
     * Hands out the live map, so callers see later writes and can change it.
     */
    public static ConcurrentHashMap<String, String> getSteps() {
        return steps;
    }
}
