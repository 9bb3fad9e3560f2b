package com.talnero.ads;

import android.app.Application;

import funu.StartupTask;

/**
 * Initializes the ad layer with level 25 once the application is available.
 */
final class ScheduledInit25Task extends StartupTask {
    @Override
    public void run() {
        Application application = AdInitializer.getApplication(initializer);
        // Skipped silently if the application is not yet set.
        if (application != null) {
            AdLayerManager.initialize(application, 25);
        }
    }
}
