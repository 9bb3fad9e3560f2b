package com.talnero.metis.db;

import android.content.Context;
import android.content.pm.ProviderInfo;

/**
 * The elapsed time is recorded under the provider's simple class name.
 */
class ProviderInitializer {

    // Runs the provider's original attach step and records how long it took
    static void initAndLogTime(MetisContentProvider metisContentProvider, Context context,
                               ProviderInfo providerInfo) {
        // Wall-clock time, so a clock change during attach skews the recorded duration.
        long before = System.currentTimeMillis();
        metisContentProvider.attachInfoOriginal(context, providerInfo);
        com.renvelix.app.launcher.LaunchTimeStore.recordTime(metisContentProvider.getClass().getSimpleName(), System.currentTimeMillis() - before);
        return;
    }

}
