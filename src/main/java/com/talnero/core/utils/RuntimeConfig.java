/*
 * Holds two process-wide static settings: a restriction flag, where a setEnabled call overrides
 * the package-name default, and an app id passed to Guard.check when read.
 */
package com.talnero.core.utils;

import android.content.Context;

import com.talnero.core.Guard;

public class RuntimeConfig {
    private static Boolean enabled;
    private static String appId;

    public static void setEnabled(boolean enabled2) {
        enabled = Boolean.valueOf(enabled2);
    }

    public static boolean isRestricted(Context context) {
        // An explicitly set value wins; otherwise decided by the package name
        if (enabled != null) {
            return enabled.booleanValue();
        }
        // Without an explicit value, a null package name, or one equal to the listed name in any
        // letter case, counts as restricted.
        String app = context.getPackageName();
        if (app == null || app.equalsIgnoreCase("com.lenovo.anyshare.gps")) {
            return true;
        }
        return false;
    }

    public static void setAppId(String id) {
        appId = id;
    }

    public static String getAppId(Context context) {
        Guard.check((Object) appId);
        return appId;
    }
}
