package funu;

import android.content.Context;

import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * Records the outcome of a background job as a stats event: its result and, for a failure, the
 * error message.
 */
public class EventLogger {

    public static void logEvent(String eventName, String result, String message) {
        Map<String, String> info = new HashMap<>();
        info.put("result", result);
        if (message != null) {
            info.put("msg", message);
        }
        StatsReporter.onEvent(AppContext.getContext(), eventName, info);
    }

    /** Records an event with the given params. */
    public static void logEvent(Context context, String eventName, Map<String, String> params) {
        StatsReporter.onEvent(context, eventName, params);
    }
}
