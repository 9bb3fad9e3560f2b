package com.lenovo.anyshare.download;

/**
 * Hands a start task's resolved download to the started download service, on the main thread.
 */
final class StartDownloadRunnable implements Runnable {
    final StartDownloadTask task;

    StartDownloadRunnable(StartDownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        DownloadManager.getInstance().start();
        DownloadServiceManager.getInstance().getService()
                .addDownload(task.content, task.resolvedResources, task.portal);
    }
}
