package com.talnero.core.utils;

import android.content.Context;

import com.talnero.core.ConfigHelper;

/**
 * Only isEnabled is written: the other members decode hidden strings and are not written. What
 * isEnabled decides no line tells; it is read as a switch of the cloud config, off by default, so
 * that PushNotifyUtils's first-day block holds unless the config turns it off (a guess).
 */
public class StringPairUtils {
    public static boolean isEnabled(Context context) {
        return ConfigHelper.getBoolean(context, "string_pair_enabled", false);
    }
}
