package com.talnero.stats;

import com.talnero.core.lang.AppContext;

import java.util.HashMap;

/**
 * The stats of the users' judgements of a content (a report, a "not interested"), named by the
 * content's kind ("Video_", "Photo_") and the screen it came from.
 */
public class StatsReporter {

    /** A report of the content, with the reason picked. */
    public static void report(String prefix, String source, String reason, String itemId, String requestId,
                              String abTest, String referrer) {
        HashMap<String, String> info = info(source, itemId, requestId, abTest, referrer);
        info.put("reason", reason);
        com.talnero.core.stats.StatsReporter.onEvent(AppContext.getContext(), prefix + "Report", info);
    }

    /** The user is not interested in the content. */
    public static void report(String prefix, String source, String itemId, String requestId, String abTest,
                              String referrer) {
        com.talnero.core.stats.StatsReporter.onEvent(AppContext.getContext(), prefix + "NotInterest",
                info(source, itemId, requestId, abTest, referrer));
    }

    private static HashMap<String, String> info(String source, String itemId, String requestId, String abTest,
                                                String referrer) {
        HashMap<String, String> info = new HashMap<>();
        info.put("source", source);
        info.put("item_id", itemId);
        info.put("request_id", requestId);
        info.put("abtest", abTest);
        info.put("referrer", referrer);
        return info;
    }
}
