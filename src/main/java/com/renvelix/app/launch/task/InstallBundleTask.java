/*
 * Installs bundles through BundleInstaller only on API level 21 and above; on older devices run
 * does nothing.
 */
package com.renvelix.app.launch.task;

import android.os.Build;

import com.talnero.taskdispatcher.task.impl.MainThreadTask;

import funu.BundleInstaller;

public class InstallBundleTask extends MainThreadTask {
    @Override
    public boolean needWait() {
        return false;
    }

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT >= 21) {
            BundleInstaller.install(context);
        }
    }
}
