package funu;

import android.content.Context;

import java.util.HashMap;

/**
 * The landing page video's stats: how far it played, and its start (with its duration), end and
 * failure.
 */
public class LandPageStats {

    public static void collectVideoProgress(Context context, String pid, String placementId, String rid, String creativeId,
                                            String sourceType, int progress, int formatId) {
        HashMap<String, String> properties = properties(pid, placementId, rid, creativeId, sourceType, formatId);
        properties.put("progress", String.valueOf(progress));
        EventReporter.reportStat(context, "Landing_Video_Progress", properties);
    }

    /** state: 1 started (value: the video's duration), 2 played to its end, -1 failed. */
    public static void collectVideoState(Context context, String pid, String placementId, String rid, String creativeId,
                                         String sourceType, int state, int value, int formatId) {
        HashMap<String, String> properties = properties(pid, placementId, rid, creativeId, sourceType, formatId);
        properties.put("state", String.valueOf(state));
        properties.put("value", String.valueOf(value));
        EventReporter.reportStat(context, "Landing_Video_State", properties);
    }

    private static HashMap<String, String> properties(String pid, String placementId, String rid, String creativeId,
                                                      String sourceType, int formatId) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("pid", pid);
        properties.put("placement_id", placementId);
        properties.put("rid", rid);
        properties.put("creative_id", creativeId);
        properties.put("source_type", sourceType);
        properties.put("format_id", String.valueOf(formatId));
        return properties;
    }
}
