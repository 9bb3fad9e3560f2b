/*
 * Shared download listener that turns DownloadManager events into reports. Progress is reported
 * inline, while start, completion and failure are posted through TaskBase as runnables carrying
 * the event's values. Pause events are ignored.
 */
package com.talnero.ads.download;

import android.text.TextUtils;

import com.talnero.ads.ContextHolder;

import funu.DownloadConfig;
import funu.TaskBase;

final class DownloadEventDispatcher implements DownloadManager.Listener {
    @Override
    public void onProgress(String url, String contentType, long totalSize, long downloadedSize) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DownloadReporter.reportProgress(url, contentType, totalSize, downloadedSize);
        float percent;
        // A non-positive total yields 0% and avoids dividing by zero. For example, 30 of 120 bytes
        // gives 25.0.
        if (totalSize <= 0L) {
            percent = 0.0F;
        } else {
            percent = downloadedSize * 100.0F / totalSize;
        }
        // report once the progress falls into the configured percent window
        if (percent > DownloadConfig.getReportMinPercent() && percent <= DownloadConfig.getReportMaxPercent()) {
            // The window excludes its minimum and includes its maximum. Every progress update that
            // lands inside it triggers another safe-checking report.
            DownloadReporter.reportSafeChecking(ContextHolder.getContext(), 1, url, contentType);
        }
    }

    @Override
    public void onComplete(String url, String contentType, long totalSize, long downloadedSize) {
        TaskBase.post(new ProgressRunnable(this, url, contentType, totalSize));
    }

    @Override
    public void onInstalled(String pkg, String name, String url, long current) {
        DownloadReporter.reportInstalled(pkg, name, url);
    }

    @Override
    public void onFailed(String url, String contentType, String error, long code) {
        TaskBase.post(new SizeReportRunnable(this, url, contentType, error, code));
    }

    @Override
    public void onStarted(String url, String contentType, long total) {
        TaskBase.post(new TaskActionRunnable(this, url, contentType));
    }

    @Override
    public void onPaused(String url, String id) {
    }
}
