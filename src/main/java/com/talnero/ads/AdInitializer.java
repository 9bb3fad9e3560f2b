package com.talnero.ads;

import android.app.Application;
import android.content.Context;

import funu.PriorityTask;
import funu.StartupTask;

/**
 * Holds the application for the ads part's start steps and makes them: the ad loader switched on
 * or off, and the ad layer's two start levels (15 while the splash shows, 25 once the main screen
 * starts).
 */
public class AdInitializer {
    private static final AdInitializer instance = new AdInitializer();

    private Application application;

    static AdInitializer getInstance() {
        return instance;
    }

    /** Keeps the application for the steps that run later; the first one stays. */
    static void attach(Context context) {
        if (instance.application == null && context != null) {
            instance.application = context instanceof Application ? (Application) context
                    : (Application) context.getApplicationContext();
        }
    }

    static Application getApplication(AdInitializer initializer) {
        return initializer.application;
    }

    static void setLoaderEnabled(Application application, boolean enabled) {
        if (application != null) {
            AdLayerManager.setLoaderEnabled(enabled);
        }
    }

    StartupTask levelTask(boolean splash) {
        StartupTask task = splash ? new ScheduledInit15Task() : new ScheduledInit25Task();
        task.initializer = this;
        return task;
    }

    PriorityTask loaderTask(boolean enabled) {
        PriorityTask task = enabled ? new EnableLoaderTask() : new DisableLoaderTask();
        task.initializer = this;
        return task;
    }
}
