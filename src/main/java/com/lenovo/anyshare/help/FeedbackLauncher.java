package com.lenovo.anyshare.help;

import android.content.Context;
import android.content.Intent;

import funu.H5Launcher;
import funu.NavigationManager;

/**
 * Opens the feedback module's submit page (route "/feedback/activity/submit") with the portal it
 * is opened from, the content, category and extra to fill in, and the app the feedback is about.
 */
public final class FeedbackLauncher {
    private FeedbackLauncher() {
    }

    /** The submit page opened from a portal, with the content and category to fill in. */
    public static void launch(Context context, String portal, String content, String category) {
        start(context, portal, content, category, null, null);
    }

    public static void start(Context context, String portal, String content, String category, String extra, String appId) {
        NavigationManager.getInstance().build("/feedback/activity/submit")
                .putString("portal", portal)
                .putString("content", content)
                .putString("category", category)
                .putString("extra", extra)
                .putString("app_id", appId)
                .launch(context);
    }

    /** Opens the page of the help category {@code categoryId} (HelpListActivity). */
    public static void showHelpDetail(Context context, String categoryId) {
        context.startActivity(new Intent(context, HelpListActivity.class).putExtra("help_category_id", categoryId));
    }

    /** Opens a help answer's page. */
    public static void showHelpItem(Context context, String id, String detail) {
        H5Launcher.launch(context, detail, null);
    }
}
