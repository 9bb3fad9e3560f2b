/*
 * Runnable that either finishes an APK that is already downloaded or starts its download,
 * reporting and persisting state along the way. If the file is present, it checks the install
 * state and either shows a toast or reports an install and notifies the callback, then stops.
 * Otherwise it registers a forwarding listener when there is a callback, reports a download start,
 * and updates the matching CPI row. It then asks DownloadManager to begin. Any exception is
 * reported as a download failure and forwarded to the callback.
 */
package com.talnero.ads.download;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.db.AdRecord;
import com.talnero.ads.db.CPIReportInfo;

import funu.AppLogger;
import funu.TaskBase;

final class DownloadAndInstallTask implements Runnable {
    final String apkPath;
    final String adId;
    final DownloadCallback callback;
    final String downloadTag;
    final Context appContext;
    final String adType;
    final boolean autoInstall;
    final long fileSize;

    DownloadAndInstallTask(String apkPath, String adId, DownloadCallback callback, String downloadTag, Context context, String adType, boolean autoInstall, long fileSize) {
        this.apkPath = apkPath;
        this.adId = adId;
        this.callback = callback;
        this.downloadTag = downloadTag;
        this.appContext = context;
        this.adType = adType;
        this.autoInstall = autoInstall;
        this.fileSize = fileSize;
    }

    @Override
    public void run() {
        try {
            AppLogger.info("AdSdkDownloaderManager", "downloadAndInstallApk: " + DownloadManager.isDownloaded(this.apkPath));
            if (DownloadManager.isDownloaded(this.apkPath)) {
                AppLogger.info("AdSdkDownloaderManager", "startInstall: " + this.adId);
                // An install state of 0 leads only to the toast. Any other value is reported
                // through startInstall and passed on to onInstalled.
                final boolean succ = DownloadManager.getInstallState(this.apkPath) == 0;
                if (succ) {
                    TaskBase.post(new ShowToastCallback(this));
                } else {
                    DownloadReporter.startInstall(this.adId, this.apkPath, true, null);
                    if (this.callback != null) {
                        this.callback.onInstalled(this.downloadTag, this.apkPath);
                    }
                }
                // Returning here skips listener registration, start reporting and the download
                // request below.
                return;
            }
            if (this.callback != null) {
                // The forwarding listener calls the callback without a null check, so it is
                // registered only when a callback exists. It filters events by apkPath.
                DownloadManager.addListener(new ForwardingDownloadListener(this), true);
            }
            final CPIReportInfo record = AdDatabase.getInstance(this.appContext).getCpiReportInfo(this.adId, this.apkPath);
            int network = DownloadManager.getNetworkType();
            if ("ad".equals(this.adType)) {
                // For ad downloads the ad record is fetched by the CPI row's record id when there
                // is one, otherwise by the ad id alone.
                final AdRecord adRecord = (record == null || TextUtils.isEmpty(record.recordId)) ? AdDatabase.getInstance(this.appContext).getAdRecordByPackage(this.adId) : AdDatabase.getInstance(this.appContext).getAdRecord(record.recordId, this.adId);
                DownloadWorker.reportDownloadStart(this.adType, this.apkPath, adRecord, String.valueOf(network), this.adId);
            } else {
                DownloadWorker.reportDownloadStartNoRecord(this.adType, this.apkPath, this.adId, String.valueOf(network));
            }
            if (record != null) {
                // The CPI row is marked ADD_DOWNLOAD_LIST, with portal, autoStart and size, before
                // the download is requested.
                record.status = CPIReportInfo.CpiStatus.ADD_DOWNLOAD_LIST.toInt();
                record.portal = this.adType;
                record.autoStart = this.autoInstall;
                record.fileSize = this.fileSize;
                AdDatabase.getInstance(this.appContext).updateCpiReportInfo(record);
            }
            DownloadManager.startDownload(this.appContext, this.apkPath, this.downloadTag, this.adId, this.adType, this.fileSize, DownloadReporter.getConfig());
            AppLogger.info("AdSdkDownloaderManager", "download start...");
        } catch (Exception e) {
            AppLogger.error("AdSdkDownloaderManager", "downloadAndInstallApk: ", e);
            DownloadWorker.reportDownloadFailed(this.adType, this.apkPath, this.adId, e.getMessage());
            if (this.callback != null) {
                this.callback.onFailed(this.downloadTag, this.apkPath);
            }
        }
    }
}
