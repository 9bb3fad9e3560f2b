package funu;

import android.content.Context;
import android.content.Intent;

import com.talnero.core.stats.StatsReporter;

import java.util.LinkedHashMap;
import java.util.Map;

/** A local notification's tap or dismissal: its "report_id" and "report_status" as a stats event. */
public class LocalPushStats {
    public static void reportStatus(Context context, Intent intent) {
        try {
            Map<String, String> info = new LinkedHashMap<>();
            info.put("report_id", intent.getStringExtra("report_id"));
            info.put("status", intent.getStringExtra("report_status"));
            StatsReporter.onEventWithInfo(context, "Push_LocalStatus", info);
        } catch (Exception e) {
        }
    }
}
