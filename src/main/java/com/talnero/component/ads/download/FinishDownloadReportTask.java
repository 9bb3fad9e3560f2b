/*
 * Sends the finish report for one download record. It resolves a source type, reports the finish
 * with the record's status value, and removes a minisite entry when the stored row marks one. It
 * then writes a delete marker for the item and deletes the stored row. The database reads and
 * writes all happen inside run.
 */
package com.talnero.component.ads.download;

import android.text.TextUtils;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.db.CPIReportInfo;
import com.talnero.ads.db.DbTable;
import com.talnero.download.task.DownloadRecord;

class FinishDownloadReportTask implements Runnable {
    final String packageName;
    final String itemId;
    final DownloadRecord record;
    final DownloadStatusHandler manager;
    FinishDownloadReportTask(DownloadStatusHandler manager, String packageName, String itemId, DownloadRecord record) {
        this.manager = manager;
        this.packageName = packageName;
        this.itemId = itemId;
        this.record = record;
    }

    @Override
    public void run() {
        CPIReportInfo reportInfo = AdDatabase.getInstance(ContextHolder.getContext()).getReportInfo(packageName, itemId);
        // The source type is chosen in order: the record's own value, then the stored row's type,
        // then the literal "unknow".
        String sourceType = record.getSourceType();
        if (TextUtils.isEmpty(sourceType)) {
            sourceType = reportInfo != null ? reportInfo.type : "unknow";
            if (sourceType == null) {
                sourceType = "unknow";
            }
        }
        AdDownloadReporter.reportFinish(sourceType, itemId, packageName, record.getStatus().value());
        if (reportInfo != null && "minisite".equals(reportInfo.getField("sourcetype"))) {
            AdDownloaderManager.removeMinisite(itemId, 1);
        }

        // This runs whether or not a minisite entry was removed above, storing "delete" under the
        // item id.
        new DbTable(ContextHolder.getContext(), "minisite").put(itemId, (Object) "delete");

        // Deletion is keyed by package name alone, while the lookup above also passes the item id.
        AdDatabase.getInstance(ContextHolder.getContext()).deleteReportInfo(packageName);
    }
}
