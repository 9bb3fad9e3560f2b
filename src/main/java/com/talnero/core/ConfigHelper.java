package com.talnero.core;

import android.content.Context;
import android.text.TextUtils;

/**
 * Cloud-config values by key, read from the registered config source (the cloud config store
 * that the app's start fills and refreshes). A key the source doesn't hold, or a value that
 * can't be read as the asked type, gives the caller's default.
 */
public class ConfigHelper {
    private static final String TAG = "ConfigHelper";

    /** Where the values come from. */
    public interface ConfigSource {
        boolean hasConfig(String key);

        /** The stored value (a String, Number or Boolean), or null. */
        Object getValue(String key);
    }

    private static volatile ConfigSource source;

    public static void registerConfig(ConfigSource configSource) {
        source = configSource;
    }

    private static Object value(String key) {
        ConfigSource current = source;
        return current == null || key == null ? null : current.getValue(key);
    }

    public static boolean hasConfig(Context context, String key) {
        ConfigSource current = source;
        return current != null && key != null && current.hasConfig(key);
    }

    public static boolean contains(Context context, String key) {
        return hasConfig(context, key);
    }

    public static String getString(Context context, String key, String defaultValue) {
        Object v = value(key);
        return v == null ? defaultValue : String.valueOf(v);
    }

    /** The value as text, or null when absent. */
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    /** The value as text, or null when absent. */
    public static String getConfig(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getConfig(Context context, String key, String defaultValue) {
        return getString(context, key, defaultValue);
    }

    public static String getStringConfig(Context context, String key, String defaultValue) {
        return getString(context, key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        Object v = value(key);
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        if (v instanceof Number) {
            return ((Number) v).intValue() != 0;
        }
        if (v instanceof String) {
            String s = ((String) v).trim();
            if ("true".equalsIgnoreCase(s) || "1".equals(s)) {
                return true;
            }
            if ("false".equalsIgnoreCase(s) || "0".equals(s)) {
                return false;
            }
        }
        return defaultValue;
    }

    public static boolean getBooleanConfig(Context context, String key, boolean defaultValue) {
        return getBoolean(context, key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        Object v = value(key);
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        if (v instanceof String && !TextUtils.isEmpty((String) v)) {
            try {
                return (long) Double.parseDouble(((String) v).trim());
            } catch (NumberFormatException e) {
                Logger.d(TAG, "not a number: " + key + " = " + v);
            }
        }
        return defaultValue;
    }

    public static long getLongConfig(Context context, String key, long defaultValue) {
        return getLong(context, key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return (int) getLong(context, key, defaultValue);
    }

    public static int getIntConfig(Context context, String key, int defaultValue) {
        return getInt(context, key, defaultValue);
    }

    /** The "ab_info" value: the experiment groups the server put this device in. */
    public static String getAbInfo() {
        return getString(null, "ab_info", "");
    }

    public static void logConfigValue(String key, String value) {
        Logger.d(TAG, key + " = " + value);
    }
}
