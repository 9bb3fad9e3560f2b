/*
 * Background task for a dislike. It records a stat whose prefix depends on the content type, then
 * sends a remote report with the item's id and type.
 */
package com.talnero.video.stagger.helper;

import com.talnero.core.Logger;
import com.talnero.core.lang.ContentType;
import com.talnero.entity.item.SZItem;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.rmi.RemoteReporter;
import com.talnero.stats.StatsReporter;

import funu.TaskExecutor;

final class StatsReportTask extends TaskExecutor.Task {

    final SZItem item;
    final String source;

    StatsReportTask(String intern, SZItem item, String source) {
        super(intern);
        this.item = item;
        this.source = source;
    }

    @Override
    public void execute() {
        try {

            // A VIDEO item gives "Video_"; any other content type gives "Photo_".
            String pre = ContentType.VIDEO != item.getContentItem().getContentType() ? "Photo_" : "Video_";

            StatsReporter.report(pre, source,
                item.getId(), item.getRequestId(), item.getAbTest(), item.getReferrer());
            // The remote report is in the same try block as the stat. A MobileClientException from
            // it is logged and dropped.
            RemoteReporter.report(item.getId(), item.getItemType());
        } catch (MobileClientException e) {
            Logger.e("ReportHelper", e);
        }

    }

}
