package funu;

import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The ongoing notification's stats: an item's switch as the page shows it, as the user changes
 * it, and as the setting is applied.
 */
public class StatsLogger {
    public static void logInitialStatus(String id, boolean enabled) {
        log(id, "show", enabled);
    }

    public static void logStatusChange(String id, boolean enabled) {
        log(id, "click", enabled);
    }

    public static void log(String id, String action, boolean enabled) {
        Map<String, String> info = new LinkedHashMap<>();
        info.put("id", id);
        info.put("action", action);
        info.put("status", enabled ? "on" : "off");
        StatsReporter.onEvent(AppContext.getContext(), "Ongoing_Notify", info);
    }
}
