/*
 * Times Tiger.attachInfo and records the elapsed milliseconds in LaunchTimeStore under the
 * instance's simple class name.
 */
package com.welbenor.comp.monitor;

import android.content.Context;
import android.content.pm.ProviderInfo;

import com.renvelix.app.launcher.LaunchTimeStore;

class Tiger$_lancet {
    private Tiger$_lancet() {
    }

    static void com_renvelix_app_launcher_LaunchAop_attachInfoContentProvider(Tiger tiger, Context context, ProviderInfo info) {
        long time = System.currentTimeMillis();
        // Goes through the twin because Tiger.attachInfo calls this helper, so calling it would
        // loop.
        tiger.attachInfo$___twin___(context, info);
        LaunchTimeStore.recordTime(tiger.getClass().getSimpleName(), System.currentTimeMillis() - time);
    }
}
