package com.talnero.medusa.core;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;

/**
 * Keeps the live activities, newest first, and whether the app is in the foreground; fed by a
 * ForegroundTracker registered on the application.
 */
class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    final LinkedList<Activity> activities = new LinkedList<>();
    volatile boolean foreground;
    private boolean registered;

    static ActivityTracker getInstance() {
        return INSTANCE;
    }

    synchronized void register(Application application) {
        if (registered) {
            return;
        }
        registered = true;
        application.registerActivityLifecycleCallbacks(new ForegroundTracker(this, application));
    }
}
