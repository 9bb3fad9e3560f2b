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

    /** Whether a value is stored under key. */
    public boolean contains(String key) {
        return AdSettings.getValue(key) != null;
    }

    public void setBoolean(String key, boolean value) {
        AdSettings.setValue(key, String.valueOf(value));
    }

    /** The value under key; null if none is set. */
    public String read(String key) {
        return AdSettings.getValue(key);
    }

    public void put(String key, String value) {
        AdSettings.setValue(key, value);
    }
}
