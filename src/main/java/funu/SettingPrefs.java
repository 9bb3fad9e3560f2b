package funu;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

/**
 * The settings pages' values, in the app's settings store (where AutoPlaySettings reads the
 * data-use mode).
 */
public final class SettingPrefs {
    private SettingPrefs() {
    }

    public static int getInt(String key, int defaultValue) {
        return new Settings(AppContext.get()).getInt(key, defaultValue);
    }

    public static void setInt(String key, int value) {
        new Settings(AppContext.get()).setInt(key, value);
    }
}
