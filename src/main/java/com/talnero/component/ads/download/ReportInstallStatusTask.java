/*
 * Reports the install status of one ad download through AdDownloadReporter.reportInstallStatus.
 */
package com.talnero.component.ads.download;

import com.talnero.ads.download.AdDownloadInfo;
import com.talnero.download.task.DownloadRecord;

import funu.SettingsHolder;

final class ReportInstallStatusTask implements Runnable {

    final AdDownloadInfo taskInfo;

    ReportInstallStatusTask(AdDownloadInfo taskInfo) {
        this.taskInfo = taskInfo;
    }

    @Override
    public void run() {
        // Becomes "install" only when the record for the url's download id exists and is
        // COMPLETED. A missing record or any other state keeps "cdn_download".
        String status = "cdn_download";
        DownloadRecord record = SettingsHolder.getInstance().getRecord(AdDownloaderManager.getDownloadId(taskInfo.url));
        if (record != null && record.getStatus() == DownloadRecord.Status.COMPLETED) {
            status = "install";
        }
        AdDownloadReporter.reportInstallStatus(taskInfo.adType, status, taskInfo.url, taskInfo.packageName, taskInfo.trackParams);
    }
}
