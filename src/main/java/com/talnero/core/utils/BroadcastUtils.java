package com.talnero.core.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Broadcasts that only this app receives.
 */
public final class BroadcastUtils {
    private BroadcastUtils() {
    }

    public static void sendBroadcast(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
