/*
 * Shows a one-time follow success toast guarded by a preference, maps a source path to a portal
 * name, and submits the background notification-permission check.
 */
package com.talnero.follow;

import android.content.Context;

import com.talnero.core.utils.ui.ToastUtils;

import funu.TaskScheduler;

import video.watchit.R;

public class FollowNotificationHelper {
    /**
     * Returns true only when the toast was shown by this call. The flag is stored before the toast
     * is shown, so a toast that throws returns false and is not retried.
     */
    public static boolean showFollowSuccessToast() {
        if (FollowPrefs.shouldShowFollowSuccessToast()) {
            return false;
        } else {
            FollowPrefs.enableFollowSuccessToast();

            try {
                ToastUtils.show(R.string.afk, 0);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    static String getFollowSource(String source) {
        return "/Subscription".equals(source) ? "Subscription" : "myfollowing";
    }

    public static void scheduleNotificationCheck(Context context, String source) {
        TaskScheduler.submit(new FollowNotificationTask(context, source));
    }
}
