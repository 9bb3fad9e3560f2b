/*
 * Decides whether an ad may be shown: the clock must be active, the reporter enabled for the
 * context, and the interval configured for configName must have elapsed. postTask separately
 * queues a preload through TaskBase.
 */
package funu;

import android.content.Context;

import org.json.JSONObject;

public class AdPolicy {
    private static boolean isIntervalElapsed(Context context, String configName) {
        if (!AdReporter.getInstance().isEnabled(context)) {
            return false;
        }
        JSONObject configJson = AdJsonLoader.load(configName);
        if (configJson == null) {
            return false;
        }
        AdConfig adConfig = AdConfig.fromJson(configJson);
        // A missing config or an interval of zero or less blocks showing; with an interval of 30,
        // showing is allowed once 30000 ms have elapsed.
        if (adConfig == null || adConfig.getInterval() <= 0) {
            return false;
        }
        // interval is configured in seconds, elapsed time is in milliseconds
        return AdClock.getElapsedTime() >= adConfig.getInterval() * 1000L;
    }

    static boolean canShow(Context context, String configName) {
        if (!AdClock.isActive() || !isIntervalElapsed(context, configName)) {
            return false;
        }
        return true;
    }

    public static void postTask(Context context, String configName, String tag) {
        TaskBase.run(new AdTask(new AdPreloader(context, configName), tag));
    }
}
