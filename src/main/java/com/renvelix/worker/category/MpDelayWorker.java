/*
 * Second deferred startup stage. scheduleInit queues initMp six seconds out; initMp sets the cloud
 * command state to 1 and notifies the home navigator, between begin and end log markers.
 */
package com.renvelix.worker.category;

import android.content.Context;

import com.renvelix.app.init.cloud.command.CloudCommandInit;
import com.talnero.core.Logger;

import funu.HomeNavigator;
import funu.TaskScheduler;

public class MpDelayWorker {

    public static void scheduleInit(Context context) {
        TaskScheduler.execDelayed(new DelayedMpInitTask(context), 6000L);
    }

    static void initMp(Context context) {
        Logger.log("MPDelayWorker", "begin");

        // The second argument is the state value passed through, here 1.
        CloudCommandInit.updateCommandState(context,1);

        HomeNavigator.onMpDelayInit(context,"init");

        Logger.log("MPDelayWorker", "end");
    }
}
