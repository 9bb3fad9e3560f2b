/*
 * Dispatcher job that runs the ad module's app-level init after InitParamsTask and logs how long
 * it took, in milliseconds.
 */
package com.renvelix.app.launch.task;

import com.talnero.ads.AdTasks;
import com.talnero.taskdispatcher.task.impl.AsyncTaskJob;

import funu.ActionRunnable;
import funu.DispatchLog;

import java.util.ArrayList;
import java.util.List;

public class InitAdAppTask extends AsyncTaskJob {
    @Override
    public List<Class<? extends ActionRunnable>> dependsOn() {
        // Listing InitParamsTask as a dependency orders this job after it.
        List<Class<? extends ActionRunnable>> list = new ArrayList<>();
        list.add(InitParamsTask.class);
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
        // This is the wall-clock start, so the logged value covers only the appInit.run call.
        long start = System.currentTimeMillis();
        AdTasks.appInit.run();
        DispatchLog.logInfo(InitAdAppTask.class.getSimpleName() + ", run " + (System.currentTimeMillis() - start));
    }
}
