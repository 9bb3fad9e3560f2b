package com.talnero.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Whether an app is installed, at which version, and where it was installed from.
 */
public class PackageUtils {
    public static final int APP_STATUS_NOT_INSTALLED = 0;
    public static final int APP_STATUS_OLDER = 1;
    public static final int APP_STATUS_INSTALLED = 2;

    private static PackageInfo packageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    public static boolean isInstalled(Context context, String packageName) {
        return packageInfo(context, packageName) != null;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return isInstalled(context, packageName);
    }

    /**
     * APP_STATUS_NOT_INSTALLED, APP_STATUS_OLDER when the installed version is below versionCode,
     * else APP_STATUS_INSTALLED.
     */
    public static int getAppStatus(Context context, String packageName, int versionCode) {
        PackageInfo info = packageInfo(context, packageName);
        if (info == null) {
            return APP_STATUS_NOT_INSTALLED;
        }
        long installed = Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
        return installed < versionCode ? APP_STATUS_OLDER : APP_STATUS_INSTALLED;
    }

    /** True when Google Play installed the package. */
    public static boolean isFromGooglePlay(Context context, String packageName) {
        try {
            return "com.android.vending".equals(context.getPackageManager().getInstallerPackageName(packageName));
        } catch (RuntimeException e) {
            return false;
        }
    }
}
