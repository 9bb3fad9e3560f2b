/*
 * Runnable that defers MpDelayWorker.initMp with a captured context; MpDelayWorker.scheduleInit
 * posts it after a delay.
 */
package com.renvelix.worker.category;

import android.content.Context;

final class DelayedMpInitTask implements Runnable {

    final Context context;

    DelayedMpInitTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        MpDelayWorker.initMp(context);
    }
}
