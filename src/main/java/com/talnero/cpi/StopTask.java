/*
 * Runnable posted by AliveManager.scheduleStop that calls stopSilentService with the context
 * captured at scheduling time.
 */
package com.talnero.cpi;

import android.content.Context;

class StopTask implements Runnable {

    final AliveManager aliveManager;

    final Context context;

    StopTask(AliveManager aliveManager, Context context) {
        this.aliveManager = aliveManager;
        this.context = context;
    }

    @Override
    public void run() {
        aliveManager.stopSilentService(context);
    }
}
