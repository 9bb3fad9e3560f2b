/*
 * Reports a paused download. It loads the stored row through the CPI lookup, settles the source
 * type, maps the record's status to a pause description, reports it, and writes the row back when
 * one exists.
 */
package com.talnero.component.ads.download;

import android.text.TextUtils;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.db.CPIReportInfo;
import com.talnero.download.task.DownloadRecord;

class PauseDownloadReportTask implements Runnable {
    final String packageName;
    final String itemId;
    final DownloadRecord record;
    final DownloadStatusHandler manager;
    PauseDownloadReportTask(DownloadStatusHandler manager, String packageName, String itemId, DownloadRecord record) {
        this.manager = manager;
        this.packageName = packageName;
        this.itemId = itemId;
        this.record = record;
    }

    @Override
    public void run() {
        CPIReportInfo reportInfo = AdDatabase.getInstance(ContextHolder.getContext()).getCpiReportInfo(packageName, itemId);
        String sourceType = record.getSourceType();
        if (TextUtils.isEmpty(sourceType)) {
            sourceType = reportInfo != null ? reportInfo.type : "unknow";
            if (sourceType == null) {
                sourceType = "unknow";
            }
        } else {
            if (reportInfo != null) {
                reportInfo.type = sourceType;
            }
        }

        String pauseDesc;
        // Any status other than AUTO_PAUSE or MOBILE_PAUSE is reported as user_pause.
        if (record.getStatus() == DownloadRecord.Status.AUTO_PAUSE) {
            pauseDesc = "auto_pause";
        } else if (record.getStatus() == DownloadRecord.Status.MOBILE_PAUSE) {
            pauseDesc = "mobile_pause";
        } else {
            pauseDesc = "user_pause";
        }
        AdDownloadReporter.reportPause(sourceType, itemId, packageName, pauseDesc);
        // Only an existing row is written back; a missing row is not created here.
        if (reportInfo != null) {
            AdDatabase.getInstance(ContextHolder.getContext()).updateCpiReportInfo(reportInfo);
        }
    }
}
