package com.talnero.core.utils;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

/**
 * Whether the app has finished a start before: the first start ever is the cold start, which
 * sets up first-run defaults.
 */
public class AppFlags {
    private static final String KEY_STARTED = "app_started";

    public static boolean isColdStart() {
        return !new Settings(AppContext.getContext()).getBoolean(KEY_STARTED, false);
    }

    public static void markStarted() {
        new Settings(AppContext.getContext()).setBoolean(KEY_STARTED, true);
    }
}
