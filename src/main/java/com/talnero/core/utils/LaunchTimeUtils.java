package com.talnero.core.utils;

import android.content.Context;

import com.talnero.core.lang.AppContext;

/** The app's first launch, taken as the time the package was first installed; 0 if unknown. */
public class LaunchTimeUtils {
    public static long getFirstLaunchTime() {
        try {
            Context context = AppContext.get();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            return 0;
        }
    }
}
