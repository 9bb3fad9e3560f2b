package funu;

import android.content.Context;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports the config actions that portals run (with their options), while the cloud config
 * leaves the report on.
 */
public class ActionReporter {
    public static boolean isEnabled() {
        return ConfigHelper.getBooleanConfig(AppContext.getContext(), "action_report_enabled", true);
    }

    public static void report(Context context, JSONObject options, String portal, boolean gpEnabled) {
        Map<String, String> info = new LinkedHashMap<>();
        info.put("portal", portal);
        info.put("options", options == null ? null : options.toString());
        info.put("gp", String.valueOf(gpEnabled));
        StatsReporter.onEvent(context, "Portal_ConfigAction", info);
    }
}
