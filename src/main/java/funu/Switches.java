package funu;

import com.talnero.ads.ContextHolder;
import com.talnero.core.ConfigHelper;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The cloud's switches of the install reports of the apps that came in.
 */
public class Switches {
    private static final long HOUR = 60 * 60 * 1000L;

    /**
     * Whether the records are checked as a batch in the report queue ("cpi_report_queue_enabled",
     * on by default), else at once through AdFilter.
     */
    public static boolean isQueueEnabled() {
        return ConfigHelper.getBooleanConfig(ContextHolder.getContext(), "cpi_report_queue_enabled", true);
    }

    /** How the records are checked: 3 drops only the expired ones, whatever is installed. */
    public static int getReportMode() {
        return ConfigHelper.getIntConfig(ContextHolder.getContext(), "cpi_report_mode", 0);
    }

    /** How long a record waits for its app's install: a week unless the cloud sets it, in ms. */
    public static long getExpireDuration() {
        return ConfigHelper.getLongConfig(ContextHolder.getContext(), "cpi_expire_duration", 7 * 24 * HOUR);
    }

    /** Whether only the white-listed packages of an installed app are reported. */
    public static boolean isWhitelistEnabled() {
        return ConfigHelper.getBooleanConfig(ContextHolder.getContext(), "cpi_white_list_enabled", false);
    }

    /** Whether the cloud's white list ("cpi_white_list", a JSON array of packages) holds the package. */
    public static boolean isInWhitelist(String pkgName) {
        try {
            JSONArray list = new JSONArray(ConfigHelper.getString(ContextHolder.getContext(), "cpi_white_list", "[]"));
            for (int i = 0; i < list.length(); i++) {
                if (list.optString(i).equals(pkgName)) {
                    return true;
                }
            }
        } catch (JSONException e) {
            // an unreadable list holds nothing
        }
        return false;
    }

    /**
     * How long after its last report a record of the portal is reported again, whenever it came:
     * the cloud's "cpi_report_interval_" + portal, an hour by default, in ms.
     */
    public static long getReportInterval(int portal, long startTime) {
        return ConfigHelper.getLongConfig(ContextHolder.getContext(), "cpi_report_interval_" + portal, HOUR);
    }
}
