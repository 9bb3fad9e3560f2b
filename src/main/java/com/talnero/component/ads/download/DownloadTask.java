/*
 * Starts an ad APK download on the calling thread, or settles it if FollowChecker already has a
 * task for the url. For a known url it either resumes the download with a toast or reports it as a
 * success. Otherwise it builds an AppItem and a download resource, and registers an
 * ApkDownloadListener if there is a callback. It then reports the start, updates the stored CPI
 * record and calls FollowChecker.startDownload. Any exception is logged and reported, and then
 * passed to onFailed.
 */
package com.talnero.component.ads.download;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.db.AdRecord;
import com.talnero.ads.db.CPIReportInfo;
import com.talnero.ads.download.DownloadCallback;
import com.talnero.content.base.ContentProperties;
import com.talnero.content.item.AppItem;
import com.talnero.core.lang.ContentType;
import com.talnero.download.task.DownloadRecord;
import com.talnero.entity.item.DLResources;

import funu.AppLogger;
import funu.FollowChecker;
import funu.SettingsHolder;
import funu.TaskBase;

final class DownloadTask implements Runnable {

    /**
     * Used as the download resource url, and matched by ApkDownloadListener against each record's
     * download key.
     */
    final String url;

    /**
     * May be null; then no listener is registered and no result is forwarded.
     */
    final DownloadCallback listener;

    final String title;

    final long fileSize;

    final String packageName;

    final Context context;

    final String adType;

    final boolean autoStart;

    DownloadTask(String url, DownloadCallback listener, String title, long fileSize, String packageName, Context context, String adType, boolean autoStart) {
        this.url = url;
        this.listener = listener;
        this.title = title;
        this.fileSize = fileSize;
        this.packageName = packageName;
        this.context = context;
        this.adType = adType;
        this.autoStart = autoStart;
    }

    @Override
    public void run() {
        try {
            if (FollowChecker.hasTask(url)) {
                // Status 0 takes the resume path. Any other status counts as finished and is
                // reported as a success with the stored record.
                int status = FollowChecker.getStatus(url);
                if (status == 0) {
                    // The toast is handed to TaskBase.exec as a UI task, while resumeDownload runs
                    // right after on this thread.
                    TaskBase.exec(new ShowToastCallback(this));
                    AdDownloaderManager.resumeDownload(url);
                    return;
                }
                // The record is found by the id derived from the url, the same id stored under
                // "id" for new downloads.
                DownloadRecord task = SettingsHolder.getInstance().getRecord(AdDownloaderManager.getDownloadId(url));
                AdDownloaderManager.handleDownloadResult(task, true, null);
                if (this.listener != null) {
                    this.listener.onSuccess(this.title, this.url);
                }
                return;
            }

            // ad content
            ContentProperties properties = new ContentProperties();
            properties.add("id", (Object) AdDownloaderManager.getDownloadId(url));
            properties.add("name", (Object) title);
            properties.add("file_size", Long.valueOf(fileSize));
            properties.add("package_name", (Object) packageName);
            AppItem appItem = new AppItem(ContentType.APP, properties);

            // file resource
            DLResources downloadAppFile = new DLResources("ad_apk_download_url", url);
            // Registered before startDownload so that events fired once the download begins reach
            // the callback.
            if (this.listener != null) {
                ApkDownloadListener ddListener = new ApkDownloadListener(this);
                FollowChecker.addListener(ddListener);
            }

            CPIReportInfo reportInfo = AdDatabase.getInstance(context).getCpiReportInfo(packageName, url);
            // The number of APP records present before this download is added, sent as a string
            // with the start report.
            int downloadCount = SettingsHolder.getInstance().listRecords(ContentType.APP).size();
            if ("ad".equals(adType)) {
                AdRecord record = null;
                // Prefers the ad record keyed by the stored adId. Without a CPI record or with an
                // empty adId, it falls back to a lookup by package name.
                if (reportInfo != null && !TextUtils.isEmpty(reportInfo.adId)) {
                    record = AdDatabase.getInstance(context).getAdRecord(reportInfo.adId, packageName);
                } else {
                    record = AdDatabase.getInstance(context).getAdRecordByPackage(packageName);
                }
                AdDownloadReporter.reportAdDownloadStart(adType, url, record, String.valueOf(downloadCount), packageName);
            } else {
                AdDownloadReporter.reportDownloadStart(adType, url, packageName, String.valueOf(downloadCount));
            }
            // Added to the download list
            if (reportInfo != null) {
                reportInfo.status = CPIReportInfo.CpiStatus.ADD_DOWNLOAD_LIST.toInt();
                reportInfo.portal = adType;
                reportInfo.autoStart = autoStart;
                reportInfo.fileSize = fileSize;
                AdDatabase.getInstance(context).updateCpiReportInfo(reportInfo);
            }
            AdDownloaderManager.urlFlagMap.put(url, false);
            FollowChecker.startDownload(context, appItem, downloadAppFile, adType);
            AppLogger.debug("AdDownloaderManager", "download start...");
        } catch (Exception e) {
            // Failures in the lookups, the reports or startDownload all end here, and the callback
            // gets onFailed with the task's title and url.
            AppLogger.error("AdDownloaderManager", "downloadAndInstallApk: ", e);
            AdDownloadReporter.reportDownloadError(adType, url, packageName, e.getMessage());
            if (listener != null) {
                listener.onFailed(title, url);
            }
        }
    }
}
