package com.talnero.ads.download;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.sharemob.TrackType;
import com.talnero.ads.sysdownload.SysDownloadManager;
import com.talnero.ads.utils.CommonUtils;

import com.talnero.component.ads.download.AdDownloaderManager;

import funu.DownloadConfig;
import funu.EventReporter;
import funu.TaskExecutor;
import funu.TrackHelper;
import funu.UrlTracker;

import java.util.HashMap;

/**
 * Reports the steps of the SDK's downloads as stats: start, progress, end size, safety check and
 * install.
 */
public class DownloadReporter {

    /** Where a download goes: the download center, the store (signed in or not), or elsewhere. */
    public enum DownloadType {
        DOWNLOAD_CENTER, DOWNLOAD_GP, DOWNLOAD_GP_IS_LOGIN, OTHER
    }

    public static void startDownload(String url, String contentType) {
        stat(ContextHolder.getContext(), "Ad_Download_Start", "url", url, "content_type", contentType);
    }

    /** Reports a download task's start, with its ad and app. */
    public static void startTask(Context context, AdDownloadInfo task) {
        stat(context, "Ad_Download_Task", "ad_id", task.adId, "ad_type", task.adType, "pkg", task.packageName,
                "url", task.url);
    }

    public static void reportProgress(String url, String contentType, long totalSize, long downloadedSize) {
        stat(ContextHolder.getContext(), "Ad_Download_Progress", "url", url, "content_type", contentType,
                "total", String.valueOf(totalSize), "completed", String.valueOf(downloadedSize));
    }

    /** Reports a finished download with its size. */
    public static void reportProgress(String url, String localPath, long fileSize) {
        stat(ContextHolder.getContext(), "Ad_Download_Complete", "url", url, "path", localPath,
                "size", String.valueOf(fileSize));
    }

    /** Reports a failed download with its error and code. */
    public static void reportSize(String url, String localPath, String name, long size) {
        stat(ContextHolder.getContext(), "Ad_Download_Failed", "url", url, "path", localPath, "msg", name,
                "code", String.valueOf(size));
    }

    public static void reportSafeChecking(Context context, int step, String url, String contentType) {
        stat(context, "Ad_Download_SafeCheck", "step", String.valueOf(step), "url", url, "content_type", contentType);
    }

    public static void reportInstalled(String pkg, String name, String url) {
        stat(ContextHolder.getContext(), "Ad_Download_Installed", "pkg", pkg, "name", name, "url", url);
    }

    /**
     * Sends a CPI tracking URL as this app ({@link CommonUtils#getContainerName}), reports it under
     * its report's tag and channel, and tells the callback how it went.
     */
    public static void track(String url, TrackHelper.TrackCallBack callback, String reportTag, String channel) {
        boolean success = UrlTracker.track(url, CommonUtils.getContainerName(), TrackType.DOWNLOAD, null);
        stat(ContextHolder.getContext(), "CPI_Track", "url", url, "tag", reportTag, "channel", channel,
                "result", success ? "success" : "failed");
        if (success) {
            callback.onSuccess(url);
        } else {
            callback.onFailed(url);
        }
    }

    /** The cloud settings of the downloads. */
    private static final DownloadConfig config = new DownloadConfig();

    public static DownloadConfig getConfig() {
        return config;
    }

    /**
     * Hands the downloaded APK of url for the package to the installer (the request that the
     * download kept, else one for the download's file) and reports it, from portal ("ad" if null).
     */
    public static void startInstall(String packageName, String url, boolean newTask, String portal) {
        DownloadRequest request = AdDownloaderManager.getRequest(ContextHolder.getContext(), packageName, url);
        stat(ContextHolder.getContext(), "Ad_Download_StartInstall", "pkg", packageName, "url", url);
        InstallFlow.install(request, portal == null ? "ad" : portal, newTask);
    }

    /**
     * Reports a step of a resolved ad download (1 a download started, 4 a store page opened) with
     * its link; fresh: 1 when its server-to-server track was new, else 0.
     */
    public static void report(int step, String id, String packageName, String sourceId, String sourceType, String url,
                              String referrer, String trackExtra, int fresh) {
        stat(ContextHolder.getContext(), "Ad_Download_Resolved", "step", String.valueOf(step), "id", id, "pkg", packageName,
                "source_id", sourceId, "source_type", sourceType, "url", url, "referrer", referrer,
                "track_extra", trackExtra, "fresh", String.valueOf(fresh));
    }

    /** The link url is downloaded as it is: its fallback (tracking) URL is sent off the main thread. */
    public static void trackFallback(String url, String fallbackUrl) {
        if (!TextUtils.isEmpty(fallbackUrl)) {
            TaskExecutor.submit((Runnable) () -> UrlTracker.track(fallbackUrl, CommonUtils.getContainerName(), TrackType.DOWNLOAD, url));
        }
    }

    /** Downloads the ad's app (download id) through the system's downloader, named after its package. */
    public static void startSysDownload(Context context, String id, String url, String packageName, String referrer,
                                        String trackExtra, int flag, boolean trackFlag) {
        stat(context, "Ad_Download_System", "id", id, "pkg", packageName, "url", url, "referrer", referrer,
                "flag", String.valueOf(flag), "track", String.valueOf(trackFlag));
        SysDownloadManager.download("ad", url, packageName, referrer, id, trackExtra, null);
    }

    /** Reports the stat with its properties, given as name and value in turn. */
    public static void stat(Context context, String id, String... pairs) {
        HashMap<String, String> properties = new HashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            properties.put(pairs[i], pairs[i + 1]);
        }
        EventReporter.reportStat(context, id, properties);
    }
}
