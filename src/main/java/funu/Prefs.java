/*
 * Static shortcuts over Settings, each reading or writing one key through a new Settings built on
 * the app context. Getters called without a default fall back to false, "", 0 or 0L. incrementInt
 * reads a key, adds one and writes the result back in separate calls.
 */
package funu;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

/**
 * Static helpers for Settings operations
 */
public class Prefs {
    /**
     * A fresh instance is built on every call; no Settings object is cached.
     */
    private static Settings getSettings() {
        return new Settings(AppContext.get());
    }

    public static boolean putBoolean(String key, boolean value) {
        return getSettings().setBoolean(key, value);
    }

    public static boolean getBoolean2(String key) {
        return getBoolean3(key, false);
    }

    public static boolean getBoolean3(String key, boolean defaultValue) {
        return getSettings().getBoolean(key, defaultValue);
    }

    public static void putString(String key, String value) {
        getSettings().set(key, value);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        return getSettings().get(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        getSettings().setInt(key, value);
    }

    public static int getInt2(String key) {
        return getInt3(key, 0);
    }

    public static int getInt3(String key, int defaultValue) {
        return getSettings().getInt(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        getSettings().setLong(key, value);
    }

    public static long getLong3(String key) {
        return getLong4(key, 0);
    }

    public static long getLong4(String key, long defaultValue) {
        return getSettings().getLong(key, defaultValue);
    }

    public static boolean contains2(String key) {
        return getSettings().contains(key);
    }

    public static void remove2(String key) {
        getSettings().remove(key);
    }

    public static int incrementInt(String key) {
        Settings settings = getSettings();
        // A missing key counts as 0, so the first call stores 1 and returns it.
        int v = settings.getInt(key, 0) + 1;
        settings.setInt(key, v);
        return v;
    }
}
