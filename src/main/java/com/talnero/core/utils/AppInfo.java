package com.talnero.core.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

/**
 * Who the app is: its id (the package name), its name, its build type and release channel.
 * The build type is "release" unless the "override_build_type" setting names another.
 */
public class AppInfo {
    public static String appName;

    public static String getAppId() {
        Context context = AppContext.getContext();
        return context == null ? null : context.getPackageName();
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info == null ? null : context.getPackageManager().getApplicationLabel(info);
        return label != null && label.length() > 0 ? label.toString() : appName;
    }

    public static BuildType getBuildType() {
        Context context = AppContext.getContext();
        String name = context == null ? null : new Settings(context).get("override_build_type", null);
        BuildType type = BuildType.fromString(name);
        return type == null ? BuildType.RELEASE : type;
    }

    /** The channel the app was promoted through, as the start stored it; empty when unknown. */
    public static String getReleaseChannel() {
        Context context = AppContext.getContext();
        String channel = context == null ? null : new Settings(context).get("promotion_channel");
        return channel == null ? "" : channel;
    }
}
