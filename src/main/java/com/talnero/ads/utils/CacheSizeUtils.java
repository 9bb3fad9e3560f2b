package com.talnero.ads.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class CacheSizeUtils {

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

    /** The version name that the ads code reports itself under: the app's; "" when unread. */
    public static String getSdkVersion() {
        Context context = com.talnero.ads.ContextHolder.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }
}
