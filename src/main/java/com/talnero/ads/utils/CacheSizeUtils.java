package com.talnero.ads.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.talnero.core.utils.AppInfo;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import funu.LoginManager;

public class CacheSizeUtils {
    /** The app's query of the sizes that the system keeps for packages. */
    public interface SizeCallback {
        Map<String, Long> querySizes(boolean withCache, List<String> packageNames);
    }

    private static volatile SizeCallback sizeCallback;

    public static void setSizeCallback(SizeCallback callback) {
        sizeCallback = callback;
    }

    /** The system's sizes of the packages, through the app's callback; empty before one is set. */
    public static Map<String, Long> querySizes(boolean withCache, List<String> packageNames) {
        SizeCallback callback = sizeCallback;
        return callback == null ? Collections.<String, Long>emptyMap() : callback.querySizes(withCache, packageNames);
    }

    /**
     * The app's version code: what the cached values of a version (the WebView user agent among
     * them) are kept under. 0 when the package can't be read.
     */
    public static int getCacheVersionCode(Context context) {
        try {
            android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? (int) info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The package that the ads code runs in: the app's. */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** The version name that the ads code reports itself under: the app's; "" when unread. */
    public static String getSdkVersion() {
        Context context = com.talnero.ads.ContextHolder.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }

    /** The id that the app asks the config server under: its package. */
    public static String getAppId(Context context) {
        return context.getPackageName();
    }

    /** The app's version code. */
    public static int getAppVersion(Context context) {
        return getCacheVersionCode(context);
    }

    /** The ads code's version name: the app's. */
    public static String getSdkVersionName() {
        return getSdkVersion();
    }

    /** The ads code's version code: the app's. */
    public static int getSdkVersionCode() {
        return getCacheVersionCode(com.talnero.ads.ContextHolder.getContext());
    }

    public static String getReleaseChannel() {
        return AppInfo.getReleaseChannel();
    }

    /** The signed-in user's id; null when signed out. */
    public static String getUserId() {
        return LoginManager.getUserId();
    }
}
