/*
 * Supplies default push title and description strings from resources, or "" when no application
 * context exists, plus a fixed retry interval.
 */
package com.talnero.push.mipush;

import android.content.Context;

import com.talnero.core.lang.AppContext;

import video.watchit.R;

public class PushStrings {
    public PushStrings() {
    }

    public static String getDefaultTitle() {
        Context context = AppContext.getContext();
        return (context == null) ? "" : context.getString(R.string.a1k);
    }

    public static String getDefaultDescription() {
        Context context = AppContext.getContext();
        return (context == null) ? "" : context.getString(R.string.a1l);
    }

    public static long getRetryIntervalMillis() {
        // 1000 × 60 × 15 = 900,000 ms, i.e. 15 minutes; this fits in int arithmetic before
        // widening to long.
        return 1000 * 60 * 15;
    }
}
