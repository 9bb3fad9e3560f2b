package com.talnero.siplayer.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * Small helpers of the player's code.
 */
public class Utils {
    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /** The status bar's height in pixels. */
    public static int getStatusBarHeight(Context context) {
        return com.talnero.core.utils.Utils.getStatusBarHeight(context);
    }

    /** The screen's width in pixels, as it is turned now. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The screen's height in pixels, as it is turned now. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The cached file of the key's video when the cache holds it whole, else the url. */
    public static String buildCacheUrl(String cacheKey, String url) {
        java.io.File cacheDir = com.talnero.player.localproxy.ProxyManager.getInstance().getCacheDir();
        if (cacheKey == null || cacheDir == null
                || com.talnero.player.localproxy.ProxyManager.getInstance().isFileCached(cacheDir.getPath().getBytes(), cacheKey.getBytes()) != 1) {
            return url;
        }
        return new java.io.File(cacheDir, com.talnero.player.localproxy.ProxyManager.fileName(cacheKey)).getPath();
    }
}
