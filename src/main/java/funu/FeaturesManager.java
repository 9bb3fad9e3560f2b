package funu;

import com.talnero.ads.ContextHolder;
import com.talnero.core.Settings;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad sources switched on or off on this device, kept by source prefix ("mopub", "mv", ...):
 * the config's local preferences, a boolean a prefix. A source nobody switched stays on.
 */
public class FeaturesManager {
    private static final String PREFS_NAME = "ad_features";

    private static Settings settings() {
        return new Settings(ContextHolder.getContext(), PREFS_NAME);
    }

    /** Stores each prefix's switch; a value that is not a boolean stops the update there. */
    public static void updateLocalPreferences(JSONObject json) throws JSONException {
        Settings settings = settings();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String prefix = keys.next();
            settings.setBoolean(prefix, json.getBoolean(prefix));
        }
    }

    public static boolean isDisabled(String prefix) {
        return !settings().getBoolean(prefix, true);
    }

    /** The loaders' other names for isDisabled. */
    public static boolean isBlocked(String prefix) {
        return isDisabled(prefix);
    }

    public static boolean isForbidden(String prefix) {
        return isDisabled(prefix);
    }
}
