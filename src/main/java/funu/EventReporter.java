package funu;

import android.content.Context;

import java.util.HashMap;

public class EventReporter {

    /**
     * A null context silently drops the event instead of forwarding it.
     */
    public static void reportEvent(Context context, String id, HashMap<String, String> properties) {
        if (context == null) {
            return;
        }

        StatsCollector.reportEvent(context, id, properties);
    }

    /**
     * Same null-context guard as reportEvent.
     */
    public static void reportStat(Context context, String id, HashMap<String, String> properties) {
        if (context == null) {
            return;
        }

        StatsCollector.reportStat(context, id, properties);
    }

}
