/*
 * Starts an APK download for an AdDownloadInfo unless one already exists. With the inner
 * downloader it skips urls FollowChecker already has. Otherwise it skips when SysDownloadManager
 * returns status 8 for the url. Both paths call startApkDownload with the version code and 0. They
 * pass the adId for "ad" entries with a non-empty adId, and the package name in every other case.
 */
package com.talnero.component.ads.download;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.db.AdRecord;
import com.talnero.ads.download.AdDownloadInfo;
import com.talnero.ads.sysdownload.SysDownloadManager;

import funu.AdSettings;
import funu.FollowChecker;

final class StartDownloadTask implements Runnable {

    final AdDownloadInfo taskInfo;

    final Context context;

    StartDownloadTask(AdDownloadInfo taskInfo, Context context) {
        this.taskInfo = taskInfo;
        this.context = context;
    }

    @Override
    public void run() {
        if (taskInfo.useInnerDownloader) {
            if (!FollowChecker.hasTask(taskInfo.url)) {
                if ("ad".equals(taskInfo.adType)) {
                    AdRecord record = null;
                    // The ad record is read only when an adId exists. An offline ad flagged "true"
                    // in isOfflineAd is dropped while AdSettings.skipOfflineAdDownload() returns
                    // true.
                    if (taskInfo != null && !TextUtils.isEmpty(taskInfo.adId)) {
                        record = AdDatabase.getInstance(ContextHolder.getContext()).getAdRecord(taskInfo.adId, taskInfo.packageName);
                    }
                    if (record != null && "true".equals(record.getExtra("isOfflineAd")) && AdSettings.skipOfflineAdDownload()) {
                        return;
                    }
                    AdDownloaderManager.startApkDownload(context, taskInfo.packageName, taskInfo.url, taskInfo.versionCode, 0,
                            TextUtils.isEmpty(taskInfo.adId) ? taskInfo.packageName : taskInfo.adId);
                } else {
                    AdDownloaderManager.startApkDownload(context, taskInfo.packageName, taskInfo.url, taskInfo.versionCode, 0, taskInfo.packageName);
                }
            }
        } else {
            // Unlike the inner branch, this path makes no offline-ad check.
            int status = SysDownloadManager.getStatus(taskInfo.url);
            if (status != 8) {
                if ("ad".equals(taskInfo.adType)) {
                    AdDownloaderManager.startApkDownload(context, taskInfo.packageName, taskInfo.url, taskInfo.versionCode, 0, TextUtils.isEmpty(taskInfo.adId) ? taskInfo.packageName : taskInfo.adId);
                } else {
                    AdDownloaderManager.startApkDownload(context, taskInfo.packageName, taskInfo.url, taskInfo.versionCode, 0, taskInfo.packageName);
                }
            }
        }
    }
}
