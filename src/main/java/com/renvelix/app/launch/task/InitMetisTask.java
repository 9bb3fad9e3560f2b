/*
 * Sets up the analytics config with the context and the result of DeviceInfo.check, the same check
 * other tasks here use to choose a branch.
 */
package com.renvelix.app.launch.task;

import com.talnero.core.utils.device.DeviceInfo;
import com.talnero.taskdispatcher.task.impl.MainThreadTask;

import funu.AnalyticsConfig;

public class InitMetisTask extends MainThreadTask {
    @Override
    public boolean needWait() {
        return false;
    }

    @Override
    public void run() {
        AnalyticsConfig.setup(context, DeviceInfo.check(context));
    }
}
