package com.lenovo.anyshare.feedback;

import android.app.Activity;

import funu.NavigationManager;

/**
 * The feedback page that a shake on a page asks for.
 */
public class FeedbackHelper {
    /** Whether the page is itself one of the feedback pages (their classes live in feedback packages). */
    public static boolean isShowing(Activity activity) {
        return activity.getClass().getName().contains(".feedback.");
    }

    /** Opens the feedback submit page, with "shake" as its portal. */
    public static void showFeedback(Activity activity) {
        NavigationManager.getInstance().build("/feedback/activity/submit")
                .putString("portal", "shake")
                .launch(activity);
    }
}
