/*
 * Background task that sends a report for a post, using only the target id and reason, and logs
 * any client failure.
 */
package com.talnero.video.stagger.helper;

import com.talnero.core.Logger;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.rmi.RemoteReporter;

import funu.TaskExecutor;

final class ReportPostsTask extends TaskExecutor.Task {

    final String targetId;
    final String reason;

    ReportPostsTask(String intern, String targetId, String reason) {
        super(intern);
        this.targetId = targetId;
        this.reason = reason;
    }

    @Override
    public void execute() {

        try {
            // A post carries no item type or provider, so both are sent as null.
            RemoteReporter.report("posts", targetId, reason, null, null);
        } catch (MobileClientException e) {
            Logger.e("ReportHelper", e);
        }

    }

}
