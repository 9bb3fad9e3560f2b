package com.talnero.stats;

import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;

/**
 * Tracks a named app event through the stats reporters.
 */
public class StatsHelper {
    public static void track(String eventName) {
        StatsReporter.onEvent(AppContext.get(), eventName);
    }
}
