/*
 * Sends play-history stats events, one for a user action with an optional count and one for a
 * shown result. Each method catches every Throwable, so a stats failure does not reach the caller.
 */
package funu;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.core.stats.StatsReporter;

import java.util.HashMap;

public final class PlayHistoryStats {

    public static void recordAction(Context context,
                                    String action,
                                    String portal) {
        // -1 stands for "no count", and the overload below turns it into a null count value.
        recordAction(context, action, -1, portal);
    }

    public static void recordAction(Context context,
                                    String action,
                                    int count,
                                    String portal) {
        try {
            // A null or empty action sends no event at all.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("action", action);
            // Negative counts, such as the -1 default, are sent as null, while 0 is sent as "0".
            map.put("count", count >= 0 ? Integer.toString(count) : null);
            map.put("portal", portal);
            StatsReporter.onEventWithInfo(context, "Video_PlayHistoryAction", map);
        } catch (Throwable e) {
        }
    }

    public static void recordShowResult(Context context, int count, String portal) {
        try {
            HashMap<String, String> map = new HashMap<>();
            // Unlike recordAction, every count here is sent as text, including negative ones.
            map.put("count", Integer.toString(count));
            map.put("portal", portal);
            StatsReporter.onEventWithInfo(context, "Video_PlayHistoryShowResult", map);
        } catch (Throwable e) {
        }
    }
}
