package funu;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The cloud's settings of the ads' record store ("ad_db_config", a JSON object): whether it is on,
 * its cleaning, how long a record stays, the refresh intervals and the placements left out.
 */
public class AdDbConfig {
    static final long HOUR = 3600 * 1000L;

    private static JSONObject config() {
        JSONObject config = AdJsonLoader.load("ad_db_config");
        return config == null ? new JSONObject() : config;
    }

    public static boolean isDbEnabled() {
        return config().optBoolean("db_enable", true);
    }

    public static boolean isCleanEnabled() {
        return config().optBoolean("clean_enable", true);
    }

    public static long getCleanInterval() {
        return config().optLong("clean_interval", 24 * HOUR);
    }

    public static long getExpireDuration() {
        return config().optLong("expire_duration", 7 * 24 * HOUR);
    }

    public static long getMinInterval() {
        return config().optLong("min_interval", HOUR / 6);
    }

    public static long getMaxInterval() {
        return config().optLong("max_interval", 24 * HOUR);
    }

    /** On unless "disabled_pids" lists the placement. */
    public static boolean isPidEnabled(String pid) {
        JSONArray disabled = config().optJSONArray("disabled_pids");
        for (int i = 0; disabled != null && i < disabled.length(); i++) {
            if (disabled.optString(i).equals(pid)) {
                return false;
            }
        }
        return true;
    }
}
