/*
 * Times Leopard.attachInfo and records the elapsed milliseconds in LaunchTimeStore under the
 * instance's simple class name.
 */
package com.welbenor.comp.monitor;

import android.content.Context;
import android.content.pm.ProviderInfo;

import com.renvelix.app.launcher.LaunchTimeStore;

class Leopard$_lancet {
    private Leopard$_lancet() {
    }

    static void com_renvelix_app_launcher_LaunchAop_attachInfoContentProvider(Leopard leopard, Context context, ProviderInfo info) {
        long time = System.currentTimeMillis();
        // Goes through the twin because Leopard.attachInfo calls this helper, so calling it would
        // loop.
        leopard.attachInfo$___twin___(context, info);
        LaunchTimeStore.recordTime(leopard.getClass().getSimpleName(), System.currentTimeMillis() - time);

    }
}
