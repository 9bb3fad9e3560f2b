package com.talnero.stats;

import android.content.Context;

import com.talnero.core.utils.Utils;

import funu.TaskExecutor;

public class PortalStats {
    public PortalStats() {
    }

    public static void collectPortalStats(Context context) {
        PortalTask task = new PortalTask("collect_portal", context);
        // On the main thread the work is handed to the executor so the caller is not blocked. On
        // any other thread it runs inline.
        if(Utils.isMainThread()) {
            TaskExecutor.execute(task);
        } else {
            task.run();
        }

    }

    /** A portal that a page was reached by from outside the app: a push or a notification. */
    public static boolean isValidPortal(String portal) {
        return StatsUtils.isPushOrNotificationKey(portal);
    }

    public static void statsPortal(Context context, String portal) {
        StatsUtils.reportEvent(context, portal);
    }
}
