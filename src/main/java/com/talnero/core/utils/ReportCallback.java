/*
 * Callback that, when fired, queues a ReportTask2 to report the stored tracker URLs with the value
 * from Utils.getTrackerParam.
 */
package com.talnero.core.utils;

import funu.TaskExecutor;

import java.util.List;

final class ReportCallback extends TaskExecutor.TaskCallback {

    final List urls;

    ReportCallback(List urls2) {
        this.urls = urls2;
    }

    @Override
    public void callback(Exception exception) {
        String url = Utils.getTrackerParam();
        TaskExecutor.execute(new ReportTask2(this, "Utils.ReportTracker", url));
    }
}
