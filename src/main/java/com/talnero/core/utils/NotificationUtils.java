package com.talnero.core.utils;

import android.content.Context;

import com.talnero.core.stats.StatsReporter;

/**
 * Notification permission guides.
 */
public class NotificationUtils {
    /**
     * The user agreed to go and allow notifications.
     */
    public static void onGuideConfirmed(Context context) {
        StatsReporter.onEvent(context, "Notification_GuideConfirm");
    }
}
