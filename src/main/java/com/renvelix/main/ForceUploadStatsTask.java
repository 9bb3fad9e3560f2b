/*
 * Background task that forces the stats reporter to upload, then logs that it did so; the
 * constructor only passes the task name on.
 */
package com.renvelix.main;

import com.talnero.core.Logger;
import com.talnero.core.stats.StatsReporter;

import funu.TaskExecutor;

public final class ForceUploadStatsTask extends TaskExecutor.BackgroundTask {
    ForceUploadStatsTask(String s) {
        super(s);
    }

    @Override
    public void execute() {
        StatsReporter.forceUpload();
        Logger.log("onEvent", "main force upload stats log");
    }
}
