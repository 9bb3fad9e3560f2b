/*
 * Resolves an ad's download url and then starts the download or opens a market link. execute swaps
 * url for AdListCleaner.resolveUrl unless it is already a GP url, and loads the CPI report info
 * for the package and original url. callback relies on both fields. An empty url falls back to
 * taskInfo.url, a GP url goes to MarketLauncher, and any other url goes to the inner or system
 * downloader. Status and s2s tracking updates follow.
 */
package com.talnero.component.ads.download;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.db.CPIReportInfo;
import com.talnero.ads.sysdownload.SysDownloadManager;
import com.talnero.ads.download.AdDownloadInfo;
import com.talnero.ads.utils.AdListCleaner;

import funu.MarketLauncher;
import funu.TaskBase;

final class ResolveAndStartCallback extends TaskBase.Task {

    final AdDownloadInfo taskInfo;

    final String fileKey;

    final Context context;

    /**
     * Starts as taskInfo.url and is overwritten in execute unless it is a GP url. An empty result
     * makes callback use taskInfo.url instead.
     */
    String url;

    /**
     * Stays null if no record exists for the package and original url, and then the tracking block
     * is skipped.
     */
    CPIReportInfo reportInfo = null;

    ResolveAndStartCallback(AdDownloadInfo taskInfo, String fileKey, Context context) {
        this.taskInfo = taskInfo;
        this.url = taskInfo.url;
        this.fileKey = fileKey;
        this.context = context;
    }

    @Override
    public void callback(Exception e) {
        // Empty url: the track tag, download, status and tracking all use the original
        // taskInfo.url.
        if (TextUtils.isEmpty(url)) {
            AdDownloaderManager.saveTrackTag(taskInfo.url, taskInfo.trackTag);
            if (taskInfo.useInnerDownloader) {
                AdDownloaderManager.downloadWithInnerDownloader(context, taskInfo.adType, taskInfo.url, taskInfo.packageName, taskInfo.adId, taskInfo.portal, taskInfo.subPortal, taskInfo.trackParams, taskInfo.extras);
            } else {
                SysDownloadManager.download(taskInfo.adType, taskInfo.url, taskInfo.packageName, taskInfo.portal, taskInfo.subPortal, taskInfo.trackParams, taskInfo.extras);
            }
            if (taskInfo.statusListener != null) {
                taskInfo.statusListener.onStatus(1, taskInfo.url);
            }
            if (reportInfo != null) {
                // Checks the package name when the url is empty and the url otherwise. A type of
                // -2 marks a GP link.
                boolean isGp = CPIReportInfo.getUrlType(TextUtils.isEmpty(taskInfo.url) ? taskInfo.packageName : taskInfo.url) == -2;
                // Reports with last argument 1 when connectType is 3, or when the stored status is
                // 0 and the link is not GP. A non-GP link with status -1 reports with 0, and a
                // missing status reads as -3 and needs connectType 3. Either report stores "-1".
                // Example: status 0 and a non-GP url gives a report with 1 and stores -1, and a
                // later call then reports with 0.
                if (reportInfo.connectType == 3
                        || (reportInfo.getIntExtra("s2s_track_status", -3) == 0 && !isGp)) {
                    AdDownloaderManager.reportS2sTrack(1, taskInfo.adType, taskInfo.packageName, taskInfo.appName, taskInfo.fileSize, taskInfo.url,
                            taskInfo.portal, taskInfo.subPortal, 1);
                    reportInfo.putExtra("s2s_track_status", "-1");
                    reportInfo.updateTime = System.currentTimeMillis();
                    AdDatabase.getInstance(context).updateReportInfo(reportInfo);
                } else if (reportInfo.getIntExtra("s2s_track_status", -3) == -1 && !isGp) {
                    AdDownloaderManager.reportS2sTrack(1, taskInfo.adType, taskInfo.packageName, taskInfo.appName, taskInfo.fileSize, taskInfo.url,
                            taskInfo.portal, taskInfo.subPortal, 0);
                    reportInfo.putExtra("s2s_track_status", "-1");
                    reportInfo.updateTime = System.currentTimeMillis();
                    AdDatabase.getInstance(context).updateReportInfo(reportInfo);
                }
            }
        } else {
            // A GP url is not downloaded. The market is opened, status 4 is sent and s2s tracking
            // is reported with type 4. The method returns before any reportInfo update.
            if (AdListCleaner.isGpUrl(url)) {
                MarketLauncher.open(ContextHolder.getContext(), url, taskInfo.packageName, true);
                if (taskInfo.statusListener != null) {
                    taskInfo.statusListener.onStatus(4, url);
                }
                AdDownloaderManager.reportS2sTrack(4, taskInfo.adType, taskInfo.packageName, taskInfo.appName, taskInfo.fileSize,
                        url, taskInfo.portal, taskInfo.subPortal, 0);
                return;
            }

            // The track tag is saved under the resolved url, not taskInfo.url.
            AdDownloaderManager.saveTrackTag(url, taskInfo.trackTag);
            if (taskInfo.useInnerDownloader) {
                AdDownloaderManager.downloadWithInnerDownloader(context, taskInfo.adType, url, taskInfo.packageName, taskInfo.adId, taskInfo.portal, taskInfo.subPortal, taskInfo.trackParams, taskInfo.extras);
            } else {
                SysDownloadManager.download(taskInfo.adType, url, taskInfo.packageName, taskInfo.portal, taskInfo.subPortal, taskInfo.trackParams, taskInfo.extras);
            }
            if (taskInfo.statusListener != null) {
                taskInfo.statusListener.onStatus(1, url);
            }

            // Same rule as the empty-url branch, but the resolved url goes to the GP check and to
            // reportS2sTrack.
            if (reportInfo != null) {
                boolean isGp = CPIReportInfo.getUrlType(TextUtils.isEmpty(url) ? taskInfo.packageName : url) == -2;
                if (reportInfo.connectType == 3
                        || (reportInfo.getIntExtra("s2s_track_status", -3) == 0 && !isGp)) {
                    AdDownloaderManager.reportS2sTrack(1, taskInfo.adType, taskInfo.packageName, taskInfo.appName, taskInfo.fileSize, url, taskInfo.portal,
                            taskInfo.subPortal, 1);
                    reportInfo.putExtra("s2s_track_status", "-1");
                    reportInfo.updateTime = System.currentTimeMillis();
                    AdDatabase.getInstance(context).updateReportInfo(reportInfo);
                } else if (reportInfo.getIntExtra("s2s_track_status", -3) == -1 && !isGp) {
                    AdDownloaderManager.reportS2sTrack(1, taskInfo.adType, taskInfo.packageName, taskInfo.appName, taskInfo.fileSize, url, taskInfo.portal,
                            taskInfo.subPortal, 0);
                    reportInfo.putExtra("s2s_track_status", "-1");
                    reportInfo.updateTime = System.currentTimeMillis();
                    AdDatabase.getInstance(context).updateReportInfo(reportInfo);
                }
            }
        }
    }

    @Override
    public void execute() throws Exception {
        if (!AdListCleaner.isGpUrl(url)) {
            url = AdListCleaner.resolveUrl(taskInfo.url, fileKey);
        }
        // The lookup uses the original taskInfo.url, not the resolved url.
        reportInfo = AdDatabase.getInstance(context).getReportInfo(taskInfo.packageName, taskInfo.url);
    }
}
