/*
 * Wraps SalvaProvider.attachInfo with a wall-clock timer and stores the elapsed milliseconds under
 * the provider's simple class name.
 */
package com.welbenor.comp.main;

import android.content.Context;
import android.content.pm.ProviderInfo;

import com.renvelix.app.launcher.LaunchTimeStore;

class SalvaProvider$_lancet {
    private SalvaProvider$_lancet() {
    }

    static void com_renvelix_app_launcher_LaunchAop_attachInfoContentProvider(SalvaProvider salvaProvider, Context context, ProviderInfo info) {
        long time = System.currentTimeMillis();
        // Calls the twin rather than attachInfo, since attachInfo delegates here and would
        // recurse; an exception from it propagates and skips recordTime.
        salvaProvider.attachInfo$___twin___(context, info);
        LaunchTimeStore.recordTime(salvaProvider.getClass().getSimpleName(), System.currentTimeMillis() - time);
    }
}
