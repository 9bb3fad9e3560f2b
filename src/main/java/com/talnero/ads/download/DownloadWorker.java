package com.talnero.ads.download;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.AdRecord;
import com.talnero.ads.sharemob.TrackType;
import com.talnero.ads.utils.AdListCleaner;

import funu.EventReporter;
import funu.TaskBase;
import funu.UrlTracker;

import java.io.File;
import java.util.HashMap;

/**
 * Reports the steps of the ad APK downloads and installs, and opens the installed apps.
 */
public class DownloadWorker {
    static final String TAG = "AD.DownloadWorker";

    /** Reports a step (such as "notification_install") of the request's download or install. */
    public static void report(DownloadRequest request, String event) {
        report("Ad_Apk_Install", request, event);
    }

    /** Reports how opening the request's app went: open_success, open_not_installed or open_error. */
    public static void reportOpenResult(DownloadRequest request, String result) {
        report("Ad_Apk_Open", request, result);
    }

    /** Opens the installed app whose package the request's download URL names, on the main thread. */
    public static void openApp(DownloadRequest request) {
        TaskBase.exec(new OpenAppTask(request));
    }

    /**
     * Sends an ad app download's tracking URL with the download's referrer; reportDownload also
     * reports the downloaded file at localPath ("Ad_Download_Track", with the record's ad and the
     * extra).
     */
    public static void doTrack(String url, String localPath, boolean reportDownload, AdRecord record, String referrer, String extra) {
        boolean success = UrlTracker.track(AdListCleaner.normalize(url), null, TrackType.DOWNLOAD, referrer);
        if (reportDownload) {
            reportTrack(url, localPath, record == null ? null : record.adId, extra, success);
        }
    }

    /** Sends the tracking URL of an app download of a batch, named name, as {@link #doTrack} does. */
    public static void doBatchTrack(String url, String localPath, String name, String referrer, boolean reportDownload) {
        boolean success = UrlTracker.track(AdListCleaner.normalize(url), null, TrackType.DOWNLOAD, referrer);
        if (reportDownload) {
            reportTrack(url, localPath, null, name, success);
        }
    }

    private static void reportTrack(String url, String localPath, String adId, String extra, boolean success) {
        DownloadReporter.stat(ContextHolder.getContext(), "Ad_Download_Track", "url", url,
                "size", String.valueOf(localPath == null ? 0 : new File(localPath).length()), "ad_id", adId,
                "extra", extra, "result", success ? "success" : "failed");
    }

    private static void report(String id, DownloadRequest request, String event) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("event", event);
        properties.put("url", request.getDownloadUrl());
        properties.put("name", request.getName());
        properties.put("portal", request.getExtraString("portal"));
        EventReporter.reportStat(ContextHolder.getContext(), id, properties);
    }
}
