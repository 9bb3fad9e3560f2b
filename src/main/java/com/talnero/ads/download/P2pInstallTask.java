/*
 * Task that copies install details from a download info onto the matching stored ad record. It
 * does this only for downloads whose type is "ad".
 */
package com.talnero.ads.download;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.db.AdRecord;

import funu.TaskBase;

final class P2pInstallTask extends TaskBase.Task {
    final AdDownloadInfo task;
    final Context context;

    P2pInstallTask(String name, AdDownloadInfo task, Context context) {
        super(name);
        this.task = task;
        this.context = context;
    }

    @Override
    public void execute() {
        if ("ad".equals(this.task.type)) {
            AdRecord record;
            // With no parent ad id, the record is found by ad id alone. Otherwise it is found by
            // the parent and ad id pair.
            if (TextUtils.isEmpty(this.task.parentAdId)) {
                record = AdDatabase.getInstance(this.context).getRecordByAdId(this.task.adId);
            } else {
                record = AdDatabase.getInstance(this.context).getRecord(this.task.parentAdId, this.task.adId);
            }
            if (record != null) {
                record.installPath = this.task.installPath;
                record.installSize = this.task.installSize;
                record.installFlag = this.task.installFlag;
                record.installTime = this.task.installTime;
                // The p2p task id is set as an extra on the in-memory record. The updateRecord
                // call below is passed only the ids, the install fields and the status, not the
                // record object.
                record.setExtra("p2p_install", this.task.p2pTaskId + "");
                AdDatabase.getInstance(this.context).updateRecord(record.parentAdId, record.adId, record.installPath, record.installSize, record.installFlag, record.installTime, record.installStatus);
            }
        }
    }
}
