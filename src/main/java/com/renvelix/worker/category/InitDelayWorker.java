/*
 * Deferred application startup. scheduleInit queues a task that calls runInit ten seconds later.
 * runInit starts services, schedules receiver registration a further 200 ms out, notifies the home
 * navigator and runs deferred and network-monitor setup. It also attaches a place listener that
 * registers for push once a place arrives.
 */
package com.renvelix.worker.category;

import android.content.Context;

import com.lenovo.anyshare.util.FontUtils;
import com.talnero.core.Logger;
import com.talnero.location.LocationManager;

import funu.DaemonInitializer;
import funu.DeferredInitializer;
import funu.HomeNavigator;
import funu.NetworkMonitor;
import funu.TaskScheduler;

public class InitDelayWorker {

    public static void runInit(Context context) {
        com.talnero.core.Logger.log("InitDelayWorker", "begin");
        DaemonInitializer.startServices(context);

        // 稍后注册广播
        scheduleReceiverRegistration(context);

        HomeNavigator.onDelayInit(context, "init");

        DeferredInitializer.init(context);

        NetworkMonitor.register(context);

        // Push registration waits for a place callback instead of happening here.
        LocationManager.getInstance().addPlaceListener(new PlaceCallback(context));
        FontUtils.applyFont(context);
        Logger.log("InitDelayWorker", "end");
    }

    public static void scheduleInit(Context context) {
        TaskScheduler.execDelayed(new DelayedInitTask(context), 10000L);
    }

    /**
     * 延迟注册广播
     */
    private static void scheduleReceiverRegistration(Context context) {
        // Registration runs 200 ms later on the scheduler, so it may finish after runInit has
        // returned.
        TaskScheduler.execDelayed(new ReceiverRegistrationTask(context), 200L);
    }
    
}
