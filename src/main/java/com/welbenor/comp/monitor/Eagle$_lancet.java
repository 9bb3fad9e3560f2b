/*
 * Times Eagle.attachInfo and hands the elapsed milliseconds to LaunchTimeStore, keyed by the
 * instance's simple class name.
 */
package com.welbenor.comp.monitor;

import android.content.Context;
import android.content.pm.ProviderInfo;

import com.renvelix.app.launcher.LaunchTimeStore;

class Eagle$_lancet {
    private Eagle$_lancet() {
    }

    static void com_renvelix_app_launcher_LaunchAop_attachInfoContentProvider(Eagle eagle, Context context, ProviderInfo info) {
        long time = System.currentTimeMillis();
        // The twin runs the superclass attachInfo; calling attachInfo here would recurse into this
        // helper.
        eagle.attachInfo$___twin___(context, info);
        LaunchTimeStore.recordTime(eagle.getClass().getSimpleName(), System.currentTimeMillis() - time);

    }
}
