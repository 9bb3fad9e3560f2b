/*
 * Flushes and then reports the app stats collector, declared to run after CommonMainTask.
 */
package com.renvelix.app.launch.task.oncreate;

import com.renvelix.app.stats.AppStatsCollector;
import com.talnero.taskdispatcher.task.impl.MainThreadTask;

import funu.ActionRunnable;

import java.util.ArrayList;
import java.util.List;

public class ReportTask extends MainThreadTask {
    @Override
    public List<Class<? extends ActionRunnable>> dependsOn() {
        // The CommonMainTask dependency orders this after core setup, including the StatsReporter
        // registration done in initCore.
        List<Class<? extends ActionRunnable>> list = new ArrayList<>(1);
        list.add(CommonMainTask.class);
        return list;
    }

    @Override
    public void run() {
        AppStatsCollector.flush();
        AppStatsCollector.report();
    }

}
