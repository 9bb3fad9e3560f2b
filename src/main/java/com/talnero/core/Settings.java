package com.talnero.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to one named SharedPreferences file ("Settings" when no name is given). A
 * registered context wrapper supplies the context that the files are opened on.
 */
public class Settings {
    private static final String DEFAULT_NAME = "Settings";

    /** Gives the context whose shared preferences Settings opens. */
    public interface ContextWrapperProvider {
        Context provide(Context context);
    }

    /** The same role under its other name. */
    public interface ContextWrapperFactory {
        Context wrapContext(Context context);
    }

    private static volatile ContextWrapperProvider contextProvider;

    public static void setContextWrapperProvider(ContextWrapperProvider provider) {
        contextProvider = provider;
    }

    public static void setContextWrapperProvider(final ContextWrapperFactory factory) {
        contextProvider = factory == null ? null : new ContextWrapperProvider() {
            @Override
            public Context provide(Context context) {
                return factory.wrapContext(context);
            }
        };
    }

    private final SharedPreferences prefs;

    public Settings(Context context) {
        this(context, DEFAULT_NAME);
    }

    public Settings(Context context, String name) {
        Context target = context;
        ContextWrapperProvider provider = contextProvider;
        if (provider != null) {
            Context wrapped = provider.provide(context);
            if (wrapped != null) {
                target = wrapped;
            }
        }
        prefs = target.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public String get(String key) {
        return get(key, null);
    }

    public String get(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public boolean set(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public boolean setBoolean(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public boolean setInt(String key, int value) {
        return prefs.edit().putInt(key, value).commit();
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public boolean setLong(String key, long value) {
        return prefs.edit().putLong(key, value).commit();
    }

    public boolean remove(String key) {
        return prefs.edit().remove(key).commit();
    }
}
