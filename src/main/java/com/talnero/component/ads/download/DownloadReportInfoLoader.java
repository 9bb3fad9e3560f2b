/*
 * Loads the stored report row for a package or item in execute, then in callback caches it and
 * reports exactly one of three things: a timeout, a progress update, or an out-of-range progress
 * event. The reportInfo field is the only link between the two steps, so callback depends on
 * execute having run first. If the lookup throws or finds nothing, the field stays null, and
 * callback ignores its exception argument and does nothing.
 */
package com.talnero.component.ads.download;

import android.text.TextUtils;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.db.CPIReportInfo;
import com.talnero.download.task.DownloadRecord;

import funu.DownloadConfig;
import funu.CpiReportConfig;
import funu.TaskHelper;

class DownloadReportInfoLoader extends TaskHelper.Task {
    final String packageName;
    final String itemId;
    final DownloadRecord record;
    final long totalSize;
    final long downloadedSize;
    final DownloadStatusHandler manager;

    DownloadReportInfoLoader(DownloadStatusHandler manager, String packageName, String itemId, DownloadRecord record, long totalSize, long downloadedSize) {
        this.manager = manager;
        this.packageName = packageName;
        this.itemId = itemId;
        this.record = record;
        this.totalSize = totalSize;
        this.downloadedSize = downloadedSize;
    }

    /**
     * This field is written by execute and read by callback. Null means no row was loaded.
     */
    CPIReportInfo reportInfo = null;

    @Override
    public void execute() throws Exception {
        reportInfo = AdDatabase.getInstance(ContextHolder.getContext()).getReportInfo(packageName, itemId);
    }

    @Override
    public void callback(Exception exception) {
        if (reportInfo != null) {
            // The cache key is the item id, falling back to the package name when the item id is
            // empty.
            if (TextUtils.isEmpty(itemId)) {
                CPIReportInfo.cache.put(packageName, reportInfo);
            } else {
                CPIReportInfo.cache.put(itemId, reportInfo);
            }
            // The row's age is measured from createTime against the current time in milliseconds.
            // A row at or past the configured timeout is reported as timed out instead of as
            // progress.
            if (System.currentTimeMillis() - reportInfo.createTime >= CpiReportConfig.getReportTimeout()) {
                AdDownloaderManager.reportTimeout(ContextHolder.getContext(), record, reportInfo);
            } else {
                // Progress in percent; only a value inside the configured range is reported
                float progress = totalSize <= 0 ? 0.0f : downloadedSize * 100.0f / totalSize;
                // For example, totalSize 200 and downloadedSize 50 give 25.0, which is reported
                // only if min < 25.0 <= max. An unknown size (totalSize <= 0) yields 0.
                if (progress > DownloadConfig.getReportMinPercent() && progress <= DownloadConfig.getReportMaxPercent()) {
                    AdDownloaderManager.reportProgress(ContextHolder.getContext(), record, reportInfo);
                } else if (!AdDownloaderManager.outProgressKeys.contains(record.getTaskId())) {
                    AdDownloaderManager.outProgressKeys.add(record.getTaskId());
                    AdDownloadReporter.reportOutProgress(reportInfo, "out_progress");
                }
            }
        }
    }
}
