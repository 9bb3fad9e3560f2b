package com.talnero.core.utils;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

/** How many times the app has started on the device, this start included (counted once a process). */
public class StartupUtils {
    private static int sStartupCount;

    public static synchronized int getStartupCount() {
        if (sStartupCount == 0) {
            Settings settings = new Settings(AppContext.getContext());
            sStartupCount = settings.getInt("app_startup_count", 0) + 1;
            settings.setInt("app_startup_count", sStartupCount);
        }
        return sStartupCount;
    }
}
