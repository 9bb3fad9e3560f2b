/*
 * Sends the s2s tracking report for a download when its stored CPI record allows it. It then marks
 * the record's status "-1" and stamps the current time. With no record for the package and url it
 * does nothing.
 */
package com.talnero.component.ads.download;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.db.CPIReportInfo;
import com.talnero.ads.download.AdDownloadInfo;

final class S2sTrackingTask implements Runnable {

    final Context context;

    final AdDownloadInfo taskInfo;

    S2sTrackingTask(Context context, AdDownloadInfo taskInfo) {
        this.context = context;
        this.taskInfo = taskInfo;
    }

    @Override
    public void run() {
        CPIReportInfo info = AdDatabase.getInstance(context).getCpiReportInfo(taskInfo.packageName, taskInfo.url);
        if (info == null) {
            return;
        }

        // -2 代表 GP 链接
        int connectResult = CPIReportInfo.getUrlType(TextUtils.isEmpty(taskInfo.url) ? taskInfo.packageName : taskInfo.url);
        boolean isGp = connectResult == -2;
        // connectType 3, or status 0 on a non-GP link, reports with last argument 1. Status -1 on
        // a non-GP link reports with 0. A missing status reads as -3, so only connectType 3 fires.
        // Example: stored 0 and a non-GP url reports with 1 and stores -1, and a later run reports
        // with 0.
        if (info.connectType == 3 || (info.getIntExtra("s2s_track_status", -3) == 0 && !isGp)) {
            AdDownloaderManager.reportS2sTrack(1, taskInfo.adType, taskInfo.packageName, taskInfo.appName, taskInfo.fileSize, taskInfo.url, taskInfo.portal, taskInfo.subPortal, 1);
            info.putExtra("s2s_track_status", "-1");
            info.updateTime = System.currentTimeMillis();
            AdDatabase.getInstance(context).updateCpiReportInfo(info);
        } else if (info.getIntExtra("s2s_track_status", -3) == -1 && !isGp) {
            AdDownloaderManager.reportS2sTrack(1, taskInfo.adType, taskInfo.packageName, taskInfo.appName, taskInfo.fileSize, taskInfo.url, taskInfo.portal, taskInfo.subPortal, 0);
            info.putExtra("s2s_track_status", "-1");
            info.updateTime = System.currentTimeMillis();
            AdDatabase.getInstance(context).updateCpiReportInfo(info);
        }
    }
}
