/*
 * In execute, looks up the stored CPI report record and the ad record by the request's download
 * URL. In callback, copies the report's adId into the request's extras and hands the request to
 * DownloadChecker, passing the ad record unless AppUtils says to skip it.
 */
package com.talnero.ads.download;

import android.text.TextUtils;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.db.AdRecord;
import com.talnero.ads.db.CPIReportInfo;
import com.talnero.ads.utils.AppUtils;

import funu.TaskBase;

final class ReportLoadTask extends TaskBase.Task {
    /**
     * Written by execute and read by callback. If the lookup found nothing, it stays null and no
     * adId is copied.
     */
    CPIReportInfo reportInfo = null;
    final DownloadRequest downloadInfo;
    AdRecord detailInfo = null;
    final boolean reportFlag;
    final String extraTag;
    final boolean retryFlag;

    ReportLoadTask(final DownloadRequest downloadInfo, final boolean reportFlag, final String extraTag, final boolean retryFlag) {
        super();
        this.downloadInfo = downloadInfo;
        this.reportFlag = reportFlag;
        this.extraTag = extraTag;
        this.retryFlag = retryFlag;
    }

    @Override
    public void callback(Exception e) {
        // An empty or missing adId leaves the request's extras untouched.
        if (reportInfo != null && !TextUtils.isEmpty(reportInfo.adId)) {
            downloadInfo.putExtra("adId", reportInfo.adId);
        }

        if (AppUtils.shouldSkipAdRecord()) {
            DownloadChecker.processDownload(reportFlag, downloadInfo, extraTag, retryFlag);
        } else {
            DownloadChecker.processDownloadWithRecord(reportFlag, downloadInfo, extraTag, retryFlag, detailInfo);
        }
    }

    @Override
    public void execute() throws Exception {
        reportInfo = AdDatabase.getInstance(ContextHolder.getContext()).getCpiReportInfo(downloadInfo.getDownloadUrl(), "");
        detailInfo = AdDatabase.getInstance(ContextHolder.getContext()).getAdRecord(downloadInfo.getDownloadUrl());
    }
}
