package funu;

import android.content.Context;

import com.talnero.core.stats.StatsReporter;

import java.util.HashMap;

/**
 * The stats of the personalized notifications' server calls: each pull or report, whether it
 * worked, why not, and what came of it.
 */
public final class RecommendReporter {
    private RecommendReporter() {
    }

    public static void report(Context context, boolean success, String reason, String event, String detail) {
        HashMap<String, String> info = new HashMap<>();
        info.put("result", success ? "success" : "failed");
        info.put("reason", reason);
        info.put("detail", detail);
        StatsReporter.onEvent(context, event, info);
    }
}
