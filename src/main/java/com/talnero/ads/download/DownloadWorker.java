package com.talnero.ads.download;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.db.AdRecord;
import com.talnero.ads.db.CPIReportInfo;
import com.talnero.ads.sharemob.TrackType;
import com.talnero.ads.net.http.HttpFileRequest;
import com.talnero.ads.net.http.HttpRequest;
import com.talnero.ads.net.http.HttpTimeouts;
import com.talnero.ads.utils.AdListCleaner;
import com.talnero.ads.utils.CommonUtils;
import com.talnero.core.io.sfile.SFile;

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

    /**
     * Reports the install of a CPI report's app to its report URL; a report that the server took
     * is kept as reported.
     */
    public static void reportCpi(CPIReportInfo info) {
        boolean success = UrlTracker.track(info.reportUrl, CommonUtils.getContainerName(), TrackType.DOWNLOAD, null);
        HashMap<String, String> properties = new HashMap<>();
        properties.put("pkg", info.packageName);
        properties.put("ad_id", info.adId);
        properties.put("result", String.valueOf(success));
        EventReporter.reportStat(ContextHolder.getContext(), "Ad_Cpi_Report", properties);
        if (success) {
            info.status = 2;
            info.updateTime = System.currentTimeMillis();
            AdDatabase.getInstance(ContextHolder.getContext()).updateCpiReportInfo(info);
        }
    }

    /** Reports how opening the request's app went: open_success, open_not_installed or open_error. */
    public static void reportOpenResult(DownloadRequest request, String result) {
        report("Ad_Apk_Open", request, result);
    }

    /** Opens the installed app whose package the request names, on the main thread. */
    public static void openApp(DownloadRequest request) {
        TaskBase.exec(new OpenAppTask(request));
    }

    /**
     * Downloads one file of the request's package, at url, into the request's folder (a split
     * package's files, DownloadRequest.setFileList), under the URL's last name; reports how it went.
     */
    public static void doFileTask(DownloadRequest request, String url) {
        String name = android.net.Uri.parse(url).getLastPathSegment();
        SFile file = SFile.create(SFile.create(request.getFilePath()), name == null ? String.valueOf(url.hashCode()) : name);
        boolean success;
        try {
            HttpRequest http = new HttpFileRequest(url, file, true, false);
            http.download(new HttpTimeouts(20 * 1000, 60 * 1000), null, null);
            success = http.isSucceeded();
        } catch (Exception e) {
            success = false;
        }
        report(request, success ? "file_success" : "file_failed");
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

    /** Reports the start of an ad's app download (its record's ad), on network type network. */
    public static void reportDownloadStart(String adType, String url, AdRecord record, String network, String packageName) {
        DownloadReporter.stat(ContextHolder.getContext(), "Ad_Download_Start", "ad_type", adType, "url", url,
                "ad_id", record == null ? null : record.adId, "network", network, "pkg", packageName);
    }

    /** Reports the start of an app download that no ad record goes with. */
    public static void reportDownloadStartNoRecord(String adType, String url, String packageName, String network) {
        reportDownloadStart(adType, url, null, network, packageName);
    }

    public static void reportDownloadFailed(String adType, String url, String packageName, String message) {
        DownloadReporter.stat(ContextHolder.getContext(), "Ad_Download_Failed", "ad_type", adType, "url", url,
                "pkg", packageName, "msg", message);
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
