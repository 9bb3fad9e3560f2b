/*
 * Measures how long ISFileProvider's parent attachInfo takes, in wall-clock milliseconds, and
 * records that duration in LaunchTimeStore under the provider's simple class name.
 */
package com.talnero.imageselector.utils;

import android.content.Context;
import android.content.pm.ProviderInfo;

import com.renvelix.app.launcher.LaunchTimeStore;

class ProviderAttachTimer {

    static void attachAndReport(ISFileProvider self, Context context, ProviderInfo info) {

        long start = System.currentTimeMillis();
        self.superAttachInfo(context, info);
        long end = System.currentTimeMillis();

        LaunchTimeStore.recordTime(self.getClass().getSimpleName(), end - start);
    }
}
