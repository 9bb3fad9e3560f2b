/*
 * LaunchTracker listener added by InitParamsTask that forwards the launch-ready signal to
 * ParamsInit.notifyReady.
 */
package com.renvelix.app.launch.task;

import com.renvelix.app.launcher.LaunchTracker;

import funu.ParamsInit;

class ParamsReadyCallback implements LaunchTracker.Listener {
    final InitParamsTask task;

    ParamsReadyCallback(InitParamsTask task) {
        this.task = task;
    }

    @Override
    public void onReady() {
        ParamsInit.notifyReady();
    }
}
