package com.renvelix.app.stats;

import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;
import com.talnero.core.utils.AppFlags;
import com.talnero.core.utils.device.DeviceInfo;

import java.util.HashMap;

/**
 * The app's start report, sent once the main launch task has set up the stats backends.
 */
public class AppStatsCollector {

    /**
     * Sends what the stats backends still hold, such as the events the last run kept.
     */
    public static void flush() {
        StatsReporter.forceUpload();
    }

    /**
     * One "App_Start" event: whether this is the first start ever, and the process started.
     */
    public static void report() {
        HashMap<String, String> info = new HashMap<>();
        info.put("cold_start", String.valueOf(AppFlags.isColdStart()));
        info.put("process", DeviceInfo.getProcessName());
        StatsReporter.reportEvent(AppContext.getContext(), "App_Start", info);
    }
}
