/*
 * Handles the result of a file check for one ad download task. It installs the content file,
 * notifies the task's optional listener and reports a download event, passing the same status code
 * 4 to both. Both callbacks share the task captured at construction.
 */
package com.talnero.component.ads.download;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.download.AdDownloadTask;
import com.talnero.ads.utils.AdListCleaner;

import funu.DownloadFileChecker;
import funu.InstallHelper;

final class AdDownloadListener implements DownloadFileChecker.Callback {
    final AdDownloadTask downloadTask;
    AdDownloadListener(AdDownloadTask task) {
        downloadTask = task;
    }

    @Override
    public void onResult(String contentFilePath) {
        // onResult acts only when the path passes the validity check, and an invalid path is
        // dropped with no report. onDirectResult below skips this check.
        if (AdListCleaner.isValidPath(contentFilePath)) {
            InstallHelper.install(ContextHolder.getContext(), contentFilePath, downloadTask.itemId, true);
            if (downloadTask.listener != null) {
                downloadTask.listener.onStatus(4, contentFilePath);
            }
            // The report carries both the task's own file path and the checked content path, plus
            // the task's total and downloaded sizes. The last argument is always 0 here.
            AdDownloaderManager.reportDownloadEvent(4, downloadTask.packageName, downloadTask.itemId, downloadTask.fileName, downloadTask.filePath, contentFilePath, downloadTask.totalSize, downloadTask.downloadedSize, 0);
        }
    }

    @Override
    public void onDirectResult(String contentFilePath) {
        InstallHelper.install(ContextHolder.getContext(), contentFilePath, downloadTask.itemId, true);
        if (downloadTask.listener != null) {
            downloadTask.listener.onStatus(4, contentFilePath);
        }
        AdDownloaderManager.reportDownloadEvent(4, downloadTask.packageName, downloadTask.itemId, downloadTask.fileName, downloadTask.filePath, contentFilePath, downloadTask.totalSize, downloadTask.downloadedSize, 0);
    }
}
