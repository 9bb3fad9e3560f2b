package com.talnero.core.utils;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

/** Whether this process runs the app's first start on the device (kept once asked). */
public class AppStartUtils {
    private static Boolean sFirstStart;

    public static synchronized boolean isFirstStart() {
        if (sFirstStart == null) {
            Settings settings = new Settings(AppContext.getContext());
            sFirstStart = !settings.getBoolean("app_started", false);
            settings.setBoolean("app_started", true);
        }
        return sFirstStart;
    }
}
