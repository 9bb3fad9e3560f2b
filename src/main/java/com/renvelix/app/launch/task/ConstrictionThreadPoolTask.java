/*
 * Points Lottie's shared task executor at the app's IoExecutor pool, so Lottie's background work
 * runs on that pool.
 */
package com.renvelix.app.launch.task;

import com.airbnb.lottie.LottieTask;
import com.talnero.taskdispatcher.task.impl.MainThreadTask;

import funu.IoExecutor;

public class ConstrictionThreadPoolTask extends MainThreadTask {
    @Override
    public boolean needWait() {
        return false;
    }

    @Override
    public void run() {

        LottieTask.EXECUTOR = IoExecutor.executor;
    }
}
