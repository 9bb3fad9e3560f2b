/*
 * Background task started from a notification. It looks up the stored download request and string
 * for its key in DownloadStateManager, reports a "notification_install" event, and hands both to
 * InstallFlow.install. Its callback then closes the hosting activity without animation.
 */
package com.talnero.ads.download;

import funu.DownloadStateManager;
import funu.TaskBase;

class NotificationInstallTask extends TaskBase.Task {
    final SapkInstallerActivity activity;
    final String installKey;

    NotificationInstallTask(SapkInstallerActivity sapkInstallerActivity, String str) {
        this.activity = sapkInstallerActivity;
        this.installKey = str;
    }

    @Override
    public void execute() throws Exception {
        // getTask is called twice. Both calls must return the same pair for the request and string
        // to match.
        DownloadRequest downloadRequest = DownloadStateManager.getInstance().getTask(this.installKey).first;
        String str = DownloadStateManager.getInstance().getTask(this.installKey).second;
        DownloadWorker.report(downloadRequest, "notification_install");
        InstallFlow.install(downloadRequest, str, true);
    }

    @Override
    public void callback(Exception exc) {
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
    }
}
