/*
 * Times Dragon.attachInfo and records the elapsed milliseconds in LaunchTimeStore under the
 * instance's simple class name.
 */
package com.welbenor.comp.monitor;

import android.content.Context;
import android.content.pm.ProviderInfo;

import com.renvelix.app.launcher.LaunchTimeStore;

class Dragon$_lancet {
    private Dragon$_lancet() {
    }

    static void com_renvelix_app_launcher_LaunchAop_attachInfoContentProvider(Dragon dragon, Context context, ProviderInfo info) {
        long time = System.currentTimeMillis();
        // Goes through the twin because Dragon.attachInfo calls this helper, so calling it would
        // loop.
        dragon.attachInfo$___twin___(context, info);
        LaunchTimeStore.recordTime(dragon.getClass().getSimpleName(), System.currentTimeMillis() - time);
    }
}
