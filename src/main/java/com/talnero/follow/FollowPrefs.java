/*
 * Static accessors for the prefs_follow settings store, covering the last notification dialog
 * time, the success-toast flag and the first-follow flag. Each call builds a new Settings object.
 */
package com.talnero.follow;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

public class FollowPrefs {
    private static Boolean hasFirstFollowSubs;

    public static long getOpenNotificationDialogTime() {
        return getSettings().getLong("open_notification_dialog_time", 0L);
    }

    public static boolean shouldShowFollowSuccessToast() {
        return getSettings().getBoolean("show_follow_success_toast", false);
    }

    public static void touchSettings() {
        getSettings();
    }

    public static void markFirstFollowSubs() {
        // The static field caches the write, so only the first call in each process writes the
        // setting.
        if (hasFirstFollowSubs == null || !hasFirstFollowSubs) {
            hasFirstFollowSubs = true;
            getSettings().setBoolean("has_first_follow_subs", true);
        }
    }

    public static void enableFollowSuccessToast() {
        getSettings().setBoolean("show_follow_success_toast", true);
    }

    private static Settings getSettings() {
        return new Settings(AppContext.get(), "prefs_follow");
    }

    public static void setOpenNotificationDialogTime(long time) {
        getSettings().setLong("open_notification_dialog_time", time);
    }
}
