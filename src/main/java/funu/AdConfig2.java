package funu;

import com.talnero.ads.ContextHolder;
import com.talnero.core.ConfigHelper;

/**
 * The cloud settings of the full-screen ads: whether a kind of ad ("itl", "rwd") loads on its
 * own, and again after an event of a shown one, and how its loads use the cache.
 */
public class AdConfig2 {

    public static boolean getBoolean(String key, boolean defaultValue) {
        return ConfigHelper.getBooleanConfig(ContextHolder.getContext(), key, defaultValue);
    }

    /** The switch of a kind of ad for an event ("impression", "dismiss"): key_event. */
    public static boolean isEnabled(String key, String event, boolean defaultValue) {
        return getBoolean(key + "_" + event, defaultValue);
    }

    /** "1" loads without the cache, "3" also closes the ads through a dialog ("cache_option"). */
    public static String getCacheOption(String defaultValue) {
        return ConfigHelper.getString(ContextHolder.getContext(), "cache_option", defaultValue);
    }
}
