package com.talnero.stats;

import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;

import java.util.LinkedHashMap;

/**
 * Reports one feed page load: its page, the number of cards (-1 for a failure), how long it took,
 * the retries, the error, the load type and whether it was a preload.
 */
public final class LoadStats {
    private LoadStats() {
    }

    public static void report(int page, int count, int duration, int retry, Exception error, String loadType, boolean preload) {
        LinkedHashMap<String, String> extras = new LinkedHashMap<>();
        extras.put("page", String.valueOf(page));
        extras.put("count", String.valueOf(count));
        extras.put("duration", String.valueOf(duration));
        extras.put("retry", String.valueOf(retry));
        extras.put("error", error == null ? null : error.toString());
        extras.put("load_type", loadType);
        extras.put("preload", String.valueOf(preload));
        StatsReporter.onEvent(AppContext.get(), count < 0 ? "Feed_LoadFailed" : "Feed_LoadResult", extras);
    }
}
