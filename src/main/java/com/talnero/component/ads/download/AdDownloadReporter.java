package com.talnero.component.ads.download;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.AdRecord;
import com.talnero.ads.db.CPIReportInfo;
import com.talnero.ads.download.DownloadReporter;
import com.talnero.content.item.AppItem;

import funu.EventReporter;

import java.util.HashMap;

/**
 * Reports the steps of the ad app downloads: a download that pauses, with why, and one that
 * fails, with its error.
 */
public class AdDownloadReporter {

    /** Reports the pause (pauseDesc: auto_pause, mobile_pause or user_pause) of an app download. */
    public static void reportPause(String sourceType, String itemId, String packageName, String pauseDesc) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("source_type", sourceType);
        properties.put("item_id", itemId);
        properties.put("pkg", packageName);
        properties.put("pause_desc", pauseDesc);
        EventReporter.reportStat(ContextHolder.getContext(), "Ad_Download_Pause", properties);
    }

    /** Reports that the installed app opened its alive page, with its download's id and the item's extras. */
    public static void reportOpened(AppItem item, String downloadId) {
        DownloadReporter.stat(ContextHolder.getContext(), "Ad_Install_Opened", "pkg", item.getPackageName(), "download_id", downloadId,
                "need_permission", String.valueOf(item.getExtra("need_permission")), "is_background", String.valueOf(item.getExtra("is_background")));
    }

    /** Reports an install tried again once the permission was given, or why that failed (reason). */
    public static void reportRetryInstall(AppItem item, String reason) {
        DownloadReporter.stat(ContextHolder.getContext(), "Ad_Install_Retry", "pkg", item.getPackageName(), "reason", reason);
    }

    /** Reports the start of an ad's app download (its record's ad); count: the app downloads the center holds. */
    public static void reportAdDownloadStart(String adType, String url, AdRecord record, String count, String packageName) {
        DownloadReporter.stat(ContextHolder.getContext(), "Ad_Download_Start", "ad_type", adType, "url", url,
                "ad_id", record == null ? null : record.adId, "count", count, "pkg", packageName);
    }

    /** Reports the start of an ad's app download (sourceType "ad"), with its record's ad. */
    public static void reportAdStart(String sourceType, String itemId, AdRecord record, String packageName) {
        DownloadReporter.stat(ContextHolder.getContext(), "Ad_Download_Start", "source_type", sourceType, "item_id", itemId,
                "ad_id", record == null ? null : record.adId, "pkg", packageName);
    }

    /** Reports the start of an app download of another source. */
    public static void reportStart(String sourceType, String itemId, String packageName) {
        reportAdStart(sourceType, itemId, null, packageName);
    }

    /** Reports the end of an app download, with the status its record ended in. */
    public static void reportFinish(String sourceType, String itemId, String packageName, int status) {
        DownloadReporter.stat(ContextHolder.getContext(), "Ad_Download_Finish", "source_type", sourceType, "item_id", itemId,
                "pkg", packageName, "status", String.valueOf(status));
    }

    /** Reports a download whose progress lies outside the report window (desc: "out_progress"), once. */
    public static void reportOutProgress(CPIReportInfo info, String desc) {
        DownloadReporter.stat(ContextHolder.getContext(), "Ad_Download_Progress", "pkg", info.packageName,
                "url", info.downloadUrl, "ad_id", info.adId, "desc", desc);
    }

    /** Reports the start of an app download that no ad record goes with. */
    public static void reportDownloadStart(String adType, String url, String packageName, String count) {
        reportAdDownloadStart(adType, url, null, count, packageName);
    }

    /** Reports where an ad's app stands when it is asked for: "install" (downloaded) or "cdn_download". */
    public static void reportInstallStatus(String adType, String status, String url, String packageName, String trackParams) {
        DownloadReporter.stat(ContextHolder.getContext(), "Ad_Install_Status", "ad_type", adType, "status", status,
                "url", url, "pkg", packageName, "track_params", trackParams);
    }

    /** Reports the opening of a downloaded app (its flags open_success, need_permission, is_background) from its file. */
    public static void reportOpen(AppItem item, String path) {
        org.json.JSONObject json = item.toJSON();
        DownloadReporter.stat(ContextHolder.getContext(), "Ad_App_Open", "pkg", item.getPackageName(), "path", path,
                "open_success", String.valueOf(json.optBoolean("open_success")),
                "need_permission", String.valueOf(json.optBoolean("need_permission")),
                "is_background", String.valueOf(json.optBoolean("is_background")));
    }

    /** Reports an app download that could not start, with the error's message. */
    public static void reportDownloadError(String adType, String url, String packageName, String message) {
        reportError(adType, url, packageName, message, false);
    }

    /** Reports an app download that failed, with the error's message. */
    public static void reportError(String adType, String url, String packageName, String message, boolean flag) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("source_type", adType);
        properties.put("url", url);
        properties.put("pkg", packageName);
        properties.put("msg", message);
        properties.put("flag", String.valueOf(flag));
        EventReporter.reportStat(ContextHolder.getContext(), "Ad_Download_Error", properties);
    }

    /** Reports an app that an ad brings, sent on to the user (its title, package and file). */
    public static void sendAppItem(AppItem item, String packageName) {
        DownloadReporter.stat(ContextHolder.getContext(), "Ad_Send_App", "title", item.getTitle(), "pkg", packageName,
                "path", item.getFilePath());
    }
}
