package com.talnero.minivideo.helper;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Ids of the items whose one-time mark is set in this run (the share button's breath, shown once
 * per video): the marks are kept in memory and start empty with each run.
 */
public final class FlagCache {
    private static final Set<String> FLAGGED = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    private FlagCache() {
    }

    public static boolean getFlag(String id) {
        return id != null && FLAGGED.contains(id);
    }

    public static void setFlag(String id, boolean flag) {
        if (id == null) {
            return;
        }
        if (flag) {
            FLAGGED.add(id);
        } else {
            FLAGGED.remove(id);
        }
    }
}
