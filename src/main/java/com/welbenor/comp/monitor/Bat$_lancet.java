/*
 * Measures how long Bat.attachInfo takes and passes the duration to LaunchTimeStore, keyed by the
 * instance's simple class name.
 */
package com.welbenor.comp.monitor;

import android.content.Context;
import android.content.pm.ProviderInfo;

import com.renvelix.app.launcher.LaunchTimeStore;

class Bat$_lancet {
    private Bat$_lancet() {
    }

    static void com_renvelix_app_launcher_LaunchAop_attachInfoContentProvider(Bat bat, Context context, ProviderInfo info) {
        long time = System.currentTimeMillis();
        bat.attachInfo$___twin___(context, info);
        // Uses the runtime class, so a subclass of Bat would be recorded under its own name.
        LaunchTimeStore.recordTime(bat.getClass().getSimpleName(), System.currentTimeMillis() - time);
    }
}
