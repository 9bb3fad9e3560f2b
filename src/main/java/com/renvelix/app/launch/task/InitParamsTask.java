/*
 * Sets up process-wide parameters: the ads context holder, the default locale, the launch device
 * id and the task group. It then registers a params callback and a launch-ready listener that
 * notifies ParamsInit. InitAdAppTask declares this task as a dependency.
 */
package com.renvelix.app.launch.task;

import android.app.Application;

import com.renvelix.app.launcher.LaunchTracker;
import com.talnero.ads.ContextHolder;
import com.talnero.core.utils.device.DeviceInfo;
import com.talnero.taskdispatcher.task.impl.AsyncWaitTask;

import funu.LanguageProfileHelper;
import funu.ParamsInit;
import funu.TaskGroup;

import java.util.Locale;

public class InitParamsTask extends AsyncWaitTask {
    @Override
    public boolean needWait() {
        return false;
    }

    @Override
    public int priority() {
        return -5;
    }

    @Override
    public void run() {
        ContextHolder.setContext(context);
        // Captured here so later readers, such as HighSubThreadTask, see the locale as it was at
        // startup.
        LanguageProfileHelper.defaultLocale = Locale.getDefault();
        LaunchTracker.setDeviceId(DeviceInfo.check(context));
        // The cast requires context to be the Application instance; anything else throws
        // ClassCastException.
        TaskGroup.init((Application) context);
        registerCallbacks();
    }

    private void registerCallbacks() {
        ParamsInit.Callback callback1 = new ParamsCallback(this);
        ParamsInit.addCallback(callback1);
        LaunchTracker.Listener listener = new ParamsReadyCallback(this);
        LaunchTracker.addListener(listener);
    }
}
