/*
 * Background task for a not-interested action. It records a stat whose prefix depends on the
 * content type, then sends a remote report with the item's id and type. Items without content send
 * nothing.
 */
package com.talnero.video.stagger.helper;

import com.talnero.core.Logger;
import com.talnero.core.lang.ContentType;
import com.talnero.content.base.JsonContent;
import com.talnero.entity.item.SZItem;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.rmi.RemoteReporter;
import com.talnero.stats.StatsReporter;

import funu.TaskExecutor;

final class ReportNotInterestTask extends TaskExecutor.Task {

    final SZItem item;
    final String source;

    ReportNotInterestTask(String intern, SZItem item, String source) {
        super(intern);
        this.item = item;
        this.source = source;
    }

    @Override
    public void execute() {

        JsonContent content = item.getContentItem();

        // A null content item skips both the stat and the remote report.
        if (null == content) {
            return;
        }

        // A VIDEO item gives "Video_"; any other content type, such as a photo, gives "Photo_".
        String pre = ContentType.VIDEO != content.getContentType() ? "Photo_" : "Video_";

        StatsReporter.report(pre, source,
            item.getId(), item.getRequestId(), item.getAbTest(), item.getReferrer());
        try {
            // A MobileClientException is logged and dropped; the stat sent just before it is not
            // undone.
            RemoteReporter.report(item.getId(), item.getItemType());
        } catch (MobileClientException e) {
            Logger.e("ReportHelper", e);
        }

    }

}
