package funu;

import android.content.Context;

import com.talnero.core.stats.StatsReporter;

import java.util.LinkedHashMap;
import java.util.Map;

/** A personalized notification's status as a stats event named after the status. */
public class NotifyStats {
    public static void collectStatus(Context context, ReportEvent event) {
        try {
            Map<String, String> info = new LinkedHashMap<>();
            info.put("notify_id", event.notifyId);
            info.put("abtest", event.abTest);
            info.put("extra", event.extra);
            StatsReporter.onEventWithInfo(context, event.eventName, info);
        } catch (Exception e) {
        }
    }
}
