/*
 * Reports the start of a download and moves its stored report row to the start-download state.
 * After the source type is resolved, "ad" sources look up an ad record and may launch an offline
 * download, while other sources only report a start. The start report is gated on a stored row
 * being present, together with either the add-to-list status or a false entry in the shared
 * pendingMap. The final row update leaves later runs failing that gate.
 */
package com.talnero.component.ads.download;

import android.text.TextUtils;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.db.AdRecord;
import com.talnero.ads.db.CPIReportInfo;
import com.talnero.download.task.DownloadRecord;

import funu.AdDownloadConfig;

class StartDownloadReportTask implements Runnable {
    final String packageName;
    final String itemId;
    final DownloadRecord record;
    final DownloadStatusHandler manager;
    StartDownloadReportTask(DownloadStatusHandler manager, String packageName, String itemId, DownloadRecord record) {
        this.manager = manager;
        this.packageName = packageName;
        this.itemId = itemId;
        this.record = record;
    }

    @Override
    public void run() {
        CPIReportInfo reportInfo = AdDatabase.getInstance(ContextHolder.getContext()).getReportInfo(packageName, itemId);
        String sourceType = record.getSourceType();
        if (TextUtils.isEmpty(sourceType)) {
            sourceType = reportInfo != null ? reportInfo.type : "unknow";
            if (sourceType == null) {
                sourceType = "unknow";
            }
        }

        if ("ad".equals(sourceType)) {
            AdRecord adRecord = null;
            // The lookup prefers campaign id plus package when the row has a campaign id, and
            // otherwise uses the package alone. adRecord may still be null and is passed on as is.
            if (reportInfo != null && !TextUtils.isEmpty(reportInfo.campaignId)) {
                adRecord = AdDatabase.getInstance(ContextHolder.getContext()).getAdRecord(reportInfo.campaignId, packageName);
            } else {
                adRecord = AdDatabase.getInstance(ContextHolder.getContext()).getAdRecordByPackage(packageName);
            }
            // For example, a row with status START_DOWNLOAD and pendingMap {item: false} still
            // reports and flips the entry to true, so a second run in that state is skipped. An
            // item absent from pendingMap reports only while the row is in ADD_DOWNLOAD_LIST.
            if (reportInfo != null && (reportInfo.status == CPIReportInfo.CpiStatus.ADD_DOWNLOAD_LIST.toInt()
                    || (AdDownloaderManager.pendingMap.containsKey(itemId) && !AdDownloaderManager.pendingMap.get(itemId)))) {
                if (AdDownloaderManager.pendingMap.containsKey(itemId)) {
                    AdDownloaderManager.pendingMap.put(itemId, true);
                }
                AdDownloadReporter.reportAdStart(sourceType, itemId, adRecord, packageName);
            }
            // Offline handling applies only when the ad record's isOfflineAd field is the exact
            // string "true".
            if (adRecord != null && "true".equals(adRecord.getField("isOfflineAd"))) {
                if (reportInfo != null && AdDownloadConfig.isOfflineDownloadEnabled()) {
                    // The offline download takes its params from the stored report row, so it is
                    // skipped when no row exists. The ad id falls back to the package name when
                    // empty.
                    AdDownloaderManager.startOfflineDownload(ContextHolder.getContext(), packageName, record.getTaskId(), reportInfo.params.split(","), 0, TextUtils.isEmpty(adRecord.adId) ? packageName : adRecord.adId);
                }
            }
        } else {
            // This is the same gate as in the ad branch, but the report carries no ad record.
            if (reportInfo != null && (reportInfo.status == CPIReportInfo.CpiStatus.ADD_DOWNLOAD_LIST.toInt()
                    || (AdDownloaderManager.pendingMap.containsKey(itemId) && !AdDownloaderManager.pendingMap.get(itemId)))) {
                if (AdDownloaderManager.pendingMap.containsKey(itemId)) {
                    AdDownloaderManager.pendingMap.put(itemId, true);
                }
                AdDownloadReporter.reportStart(sourceType, itemId, packageName);
            }
        }
        // Each run with a stored row marks it START_DOWNLOAD, stores the resolved type and the
        // record's file size, and persists it. This takes the row out of the ADD_DOWNLOAD_LIST
        // status the start gate checks.
        if (reportInfo != null) {
            reportInfo.status = CPIReportInfo.CpiStatus.START_DOWNLOAD.toInt();
            reportInfo.type = sourceType;
            reportInfo.fileSize = record.getFileSize();
            AdDatabase.getInstance(ContextHolder.getContext()).updateReportInfo(reportInfo);
        }
    }
}
