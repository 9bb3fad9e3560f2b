package funu;

import android.content.Context;

import com.talnero.core.Settings;

/**
 * The ad layer's own settings, kept under the name "ad_settings".
 */
public class AdPreferences {
    private final Settings settings;

    public AdPreferences(Context context) {
        settings = new Settings(context, "ad_settings");
    }

    public boolean putBoolean(String key, boolean value) {
        return settings.setBoolean(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return settings.getBoolean(key, defaultValue);
    }

    public boolean putInt(String key, int value) {
        return settings.setInt(key, value);
    }

    public int getInt(String key, int defaultValue) {
        return settings.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return settings.getLong(key, defaultValue);
    }

    public boolean putLong(String key, long value) {
        return settings.setLong(key, value);
    }

    public boolean putString(String key, String value) {
        return settings.set(key, value);
    }
}
