package com.talnero.helper.operatevideo;

import com.lenovo.anyshare.download.DownloadHelper;

import funu.TaskExecutor;

/**
 * Starts the presenter's download records off the calling thread, then notifies the start with the
 * same list.
 */
class DownloadStartTask extends TaskExecutor.Task {
    final VideoOperatePresenter controller;

    DownloadStartTask(VideoOperatePresenter controller) {
        this.controller = controller;
    }

    @Override
    public void callback(Exception e) {
        DownloadHelper.getInstance().notifyStarted(controller.downloadRecords);
    }

    @Override
    public void execute() {
        controller.downloadService.startDownload(null, controller.downloadRecords, true);
    }
}
