/*
 * Runs the analytics category setup once InitLotusTask has finished and records its duration
 * through both LaunchTracker and the dispatch log. Any failure is turned into a flag instead of an
 * exception.
 */
package com.renvelix.app.launch.task;

import com.renvelix.app.launcher.LaunchTracker;
import com.talnero.taskdispatcher.task.impl.AsyncTaskJob;

import funu.ActionRunnable;
import funu.AnalyticsTrigger;
import funu.DispatchLog;

import java.util.ArrayList;
import java.util.List;

public class InitCloudConfigTask extends AsyncTaskJob {
    /**
     * Set to true when run catches a Throwable; it is volatile so a write from the worker thread
     * is visible to other threads that read it.
     */
    private static volatile boolean sInitFailed;

    @Override
    public List<Class<? extends ActionRunnable>> dependsOn() {
        List<Class<? extends ActionRunnable>> list = new ArrayList<>(1);
        list.add(InitLotusTask.class);
        return list;
    }

    @Override
    public int priority() {
        return -5;
    }

    @Override
    public int threadPriority() {
        return -19;
    }

    @Override
    public void run() {
        // Catching Throwable keeps a failed init, including an Error, from escaping into the
        // dispatcher.
        try {
            long start = System.currentTimeMillis();
            AnalyticsTrigger.initCategories(context);
            // The two durations are computed separately, so the logged number can be slightly
            // larger than the tracked one.
            LaunchTracker.track(String.format("CloudConfigProxyInit %d", System.currentTimeMillis() - start));
            DispatchLog.logWarning(String.format("CloudConfigProxyInit %d", System.currentTimeMillis() - start));
        } catch (Throwable t) {
            DispatchLog.logWarning("InitCloudConfigTask failed");
            sInitFailed = true;
            t.printStackTrace();
        }
    }
}
