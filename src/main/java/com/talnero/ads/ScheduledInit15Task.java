package com.talnero.ads;

import android.app.Application;

import funu.StartupTask;

/**
 * Initializes the ad layer with level 15 once the application is available.
 */
final class ScheduledInit15Task extends StartupTask {
    @Override
    public void run() {
        Application application = AdInitializer.getApplication(initializer);
        // Skipped silently if the application is not yet set.
        if (application != null) {
            AdLayerManager.initialize(application, 15);
        }
    }
}
