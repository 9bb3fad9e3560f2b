/*
 * A task that starts the presenter's queued downloads. execute hands the downloadRecords list to
 * the download service, and callback then tells the service manager that the same list has
 * started.
 */
package com.talnero.helper.operatevideo;

import com.lenovo.anyshare.download.DownloadServiceManager;

import funu.TaskExecutor;

class DownloadStartTask extends TaskExecutor.Task {
    final VideoOperatePresenter controller;

    DownloadStartTask(VideoOperatePresenter controller) {
        this.controller = controller;
    }

    @Override
    public void callback(Exception e) {
        DownloadServiceManager.getInstance().notifyStarted(controller.downloadRecords);
    }

    @Override
    public void execute() {
        controller.downloadService.startDownload(null, controller.downloadRecords, true);
    }
}
