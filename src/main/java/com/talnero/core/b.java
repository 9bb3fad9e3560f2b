package com.talnero.core;

import android.content.Context;

/**
 * The cloud config's switches under their hidden name.
 */
public class b {
    public static boolean a(Context context, String key, boolean defaultValue) {
        return ConfigHelper.getBoolean(context, key, defaultValue);
    }
}
