package funu;

import android.content.Context;

/**
 * Reads the ad settings (the "ad_settings" store of AdSettings, whose values are strings): a flag
 * is "true" or "false", any other value or none gives the default.
 */
public class ConfigReader {
    public ConfigReader(Context context) {
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = AdSettings.getValue(key);
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        return "false".equalsIgnoreCase(value) ? false : defaultValue;
    }
}
