/*
 * Wrappers over StatsReporter: reportEvent forwards to its reportEvent and reportStat to its
 * report, and both drop the call when the context is null.
 */
package funu;

import android.content.Context;

import com.talnero.core.stats.StatsReporter;

import java.util.HashMap;

public class EventReporter {

    public static void reportEvent(Context context, String id, HashMap<String, String> properties) {
        if (context == null) {
            return;
        }

        StatsReporter.reportEvent(context, id, properties);
    }

    public static void reportStat(Context context, String id, HashMap<String, String> properties) {
        if (context == null) {
            return;
        }

        StatsReporter.report(context, id, properties);
    }

}
