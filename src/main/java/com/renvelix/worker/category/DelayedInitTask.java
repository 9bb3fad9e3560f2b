/*
 * Runnable that defers InitDelayWorker.runInit with a captured context;
 * InitDelayWorker.scheduleInit posts it after a delay.
 */
package com.renvelix.worker.category;

import android.content.Context;

final class DelayedInitTask implements Runnable {

    final Context context;

    DelayedInitTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        InitDelayWorker.runInit(context);
    }
}
