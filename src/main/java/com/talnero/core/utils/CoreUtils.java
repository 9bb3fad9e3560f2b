package com.talnero.core.utils;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

/**
 * App-wide values kept in the default settings.
 */
public class CoreUtils {
    /** When the user last opened a page of the app (ActivityDelegate stores it), or 0. */
    public static long getLastActiveTime() {
        return new Settings(AppContext.getContext()).getLong("last_active_time", 0L);
    }
}
