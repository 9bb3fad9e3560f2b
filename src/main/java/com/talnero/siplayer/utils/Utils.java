package com.talnero.siplayer.utils;

import android.text.TextUtils;

/**
 * Small helpers of the player's code.
 */
public class Utils {
    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }
}
