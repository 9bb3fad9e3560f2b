package funu;

import com.talnero.ads.ContextHolder;
import com.talnero.core.ConfigHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad settings of the pull-to-refresh list and of the networks' ad views, from the cloud config.
 */
public class AdConfig {
    /** The least time between the ads of a config, in seconds. */
    private long interval;

    /** An ad config as the cloud gives it as JSON: its "interval" (s; 0 without it). */
    public static AdConfig fromJson(JSONObject json) {
        AdConfig config = new AdConfig();
        config.interval = json.optLong("interval", 0);
        return config;
    }

    public long getInterval() {
        return interval;
    }

    /**
     * How far, as a share of the screen's height, a pull goes before its ad is wanted; the ad
     * starts loading at half of it.
     */
    public static float getScrollRatio() {
        try {
            return Float.parseFloat(ConfigHelper.getString(ContextHolder.getContext(), "pull_ad_scroll_ratio", "0.5"));
        } catch (NumberFormatException e) {
            return 0.5F;
        }
    }

    /**
     * How many of a network's ad views take the ad's clicks (1 the action button, 2 also the
     * media, 3 also the icon): the config's name ("newfb") holds the levels by the network's ad
     * unit id, its "default" for the other units; 1 without it.
     */
    public static int getClickableLevel(String name, String unitId) {
        try {
            JSONObject levels = new JSONObject(ConfigHelper.getString(ContextHolder.getContext(), name, "{}"));
            return levels.optInt(unitId == null ? "" : unitId, levels.optInt("default", 1));
        } catch (JSONException e) {
            return 1;
        }
    }

    /** Whether an ad card's text shows on its download button, with the download's progress. */
    public static boolean isTextProgressEnabled() {
        return ConfigHelper.getBoolean(ContextHolder.getContext(), "ad_text_progress_enabled", false);
    }
}
