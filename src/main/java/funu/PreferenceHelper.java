package funu;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

/** The app's own values kept across starts (the default settings store). */
public class PreferenceHelper {

    private static Settings settings() {
        return new Settings(AppContext.getContext());
    }

    public static int getInt(String key) {
        return settings().getInt(key);
    }

    public static void putInt(String key, int value) {
        settings().setInt(key, value);
    }

    public static void putLong(String key, long value) {
        settings().setLong(key, value);
    }
}
