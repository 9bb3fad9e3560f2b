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

    /**
     * The status bar's height, under the hidden name that the hashtag landing page calls (it sizes
     * the page's status bar placeholder with it).
     */
    public static int c(Context context) {
        return getStatusBarHeight(context);
    }
}
