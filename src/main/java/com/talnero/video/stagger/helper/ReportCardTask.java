/*
 * Background task for one card-menu report. It first records a stat with a fixed "Video_" prefix,
 * then sends an item report to the remote service. The fixed prefix matches showReportDialog,
 * which opens only for video items.
 */
package com.talnero.video.stagger.helper;

import com.talnero.core.Logger;
import com.talnero.entity.item.SZItem;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.rmi.RemoteReporter;
import com.talnero.stats.StatsReporter;

import funu.TaskExecutor;

final class ReportCardTask extends TaskExecutor.Task {

    final String source;
    final String reason;
    final SZItem item;

    ReportCardTask(String intern, String source, String reason, SZItem item) {
        super(intern);
        this.source = source;
        this.reason = reason;
        this.item = item;
    }

    @Override
    public void execute() {

        // The stat is sent outside the try block, so it is recorded whether or not the remote
        // report later fails.
        StatsReporter.report("Video_", source, reason, item.getId(), item.getRequestId(), item.getAbTest(), item.getReferrer());

        try {
            // A MobileClientException is logged and dropped; the report is not retried.
            RemoteReporter.report("item", item.getId(),
                reason, item.getItemType(), item.getProviderType());
        } catch (MobileClientException e) {
            Logger.e("ReportHelper", e);
        }

    }

}
