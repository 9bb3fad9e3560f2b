package com.talnero.component.ads.download;

import android.os.Handler;
import android.os.Looper;

import com.talnero.ads.download.DownloadRequest;
import com.talnero.ads.download.InstallFlow;
import com.talnero.ads.download.AdDownloadEngine;
import com.talnero.core.lang.ContentType;
import com.talnero.download.task.DownloadRecord;

import funu.DownloadStateManager;
import funu.EventBus2;
import funu.TaskExecutor;
import funu.TaskHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hears the steps of the ad app downloads that {@link AdDownloaderManager} runs on the engine
 * ({@link AdDownloadEngine}): hands each finished APK to the installer, posts a download's start, pause, end
 * and cancel as the "ad_download_*" events with the app's package, and reports off the engine's
 * thread a download's start and progress, one that loses its network (an automatic pause) and one
 * whose server refuses it.
 */
final class DownloadStatusHandler implements AdDownloadEngine.Listener {

    /** Where the manager's downloads come from. */
    private static final String SOURCE_TYPE = "ad";

    /** The record of the download of url at its step; the download's key is its id and task id. */
    private static DownloadRecord record(String url, String path, DownloadRecord.Status status, long completedSize, long totalSize) {
        DownloadRecord record = new DownloadRecord(AdDownloaderManager.getDownloadId(url), ContentType.APP, null, url, SOURCE_TYPE, SOURCE_TYPE);
        record.setFilePath(path);
        record.setProgress(completedSize, totalSize);
        record.setState(status.value());
        return record;
    }

    /** The package of the download of url; null for a download that the manager did not start. */
    private static String packageName(String url) {
        DownloadRequest request = AdDownloaderManager.requests.get(url);
        return request == null ? null : request.getName();
    }

    /** Hands the finished APK to the installer. */
    @Override
    public void onComplete(String url, String path, String message, long size) {
        DownloadRequest request = AdDownloaderManager.requests.get(url);
        if (request != null) {
            EventBus2.getInstance().notifyEvent("ad_download_success", request.getName());
            new Handler(Looper.getMainLooper()).post(() -> {
                DownloadStateManager.getInstance().completeTask(request.getKey());
                InstallFlow.install(request, AdDownloaderManager.PORTAL, true);
            });
        }
    }

    @Override
    public void onPause(String url, String path, long completedSize, long totalSize) {
        String packageName = packageName(url);
        if (packageName != null) {
            EventBus2.getInstance().notifyEvent("ad_download_pause", packageName);
            // The manager keeps each download's report under its package and URL.
            TaskExecutor.submit(new PauseDownloadReportTask(this, packageName, url,
                    record(url, path, DownloadRecord.Status.AUTO_PAUSE, completedSize, totalSize)));
        }
    }

    @Override
    public void onFailed(String url, String path, String message, long size) {
        String packageName = packageName(url);
        if (packageName != null) {
            TaskExecutor.submit(new ReportErrorTask(SOURCE_TYPE, url, packageName, message, false));
        }
    }

    /** Reports the download's start once, off the engine's thread. */
    @Override
    public void onStart(String url, String path, long length) {
        String packageName = packageName(url);
        if (packageName != null) {
            EventBus2.getInstance().notifyEvent("ad_download_start", packageName);
            TaskExecutor.submit(new StartDownloadReportTask(this, packageName, url,
                    record(url, path, DownloadRecord.Status.PROCESSING, 0, length)));
        }
    }

    /** The whole percent of each download's last progress report. */
    private final Map<String, Integer> reportedPercent = new ConcurrentHashMap<>();

    /**
     * Reports the download's progress, or its CPI report's timeout, off the engine's thread, once
     * each whole percent.
     */
    @Override
    public void onProgress(String url, String path, long completedSize, long totalSize) {
        String packageName = packageName(url);
        Integer percent = totalSize > 0 ? (int) (completedSize * 100 / totalSize) : 0;
        if (packageName != null && !percent.equals(reportedPercent.put(url, percent))) {
            TaskHelper.exec(new DownloadReportInfoLoader(this, packageName, url,
                    record(url, path, DownloadRecord.Status.PROCESSING, completedSize, totalSize), totalSize, completedSize));
        }
    }


    @Override
    public void onCancel(String url, String path) {
        String packageName = packageName(url);
        if (packageName != null) {
            EventBus2.getInstance().notifyEvent("ad_download_delete", packageName);
        }
    }
}
