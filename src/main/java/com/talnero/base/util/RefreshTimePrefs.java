/*
 * Reads and writes long values by key in a dedicated settings file, refresh_time_sp, opened once
 * when the class loads.
 */
package com.talnero.base.util;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

public class RefreshTimePrefs {
    private static Settings prefs = new Settings(AppContext.get(), "refresh_time_sp");

    public static long getTime(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public static void setTime(String key, long value) {
        prefs.setLong(key, value);
    }
}
