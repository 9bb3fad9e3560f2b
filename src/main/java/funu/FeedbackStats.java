package funu;

import java.util.LinkedHashMap;
import java.util.Map;

/** The feedback pages' events, reported under "/Feedback/<event>" with the page's portal. */
public class FeedbackStats {
    public static void reportEvent(String portal, String event, Map<String, String> extras) {
        Map<String, String> params = extras == null ? new LinkedHashMap<>() : new LinkedHashMap<>(extras);
        params.put("portal", portal);
        StatsReporter.reportEvent("/Feedback/" + event, null, null, params);
    }
}
