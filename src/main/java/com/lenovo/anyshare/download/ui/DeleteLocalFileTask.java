/*
 * Background task for a RecordRemoveListener. It removes the record from SettingsHolder, then
 * deletes the record's file when it has a path, and finally tells the owner's listener.
 */
package com.lenovo.anyshare.download.ui;

import android.text.TextUtils;

import com.talnero.core.io.sfile.SFile;

import funu.SettingsHolder;
import funu.TaskExecutor;

class DeleteLocalFileTask extends TaskExecutor.AsyncTaskBase {
    final RecordRemoveListener owner;

    DeleteLocalFileTask(RecordRemoveListener owner) {
        this.owner = owner;
    }

    @Override
    public void execute() throws Exception {
        SettingsHolder.getInstance().deleteRecord(owner.record);
        String path = owner.record.getFilePath();
        // A null or empty path ends the work after the settings removal.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        SFile file = SFile.create(path);
        file.delete();
    }

    @Override
    public void callback(Exception exception) {
        // The exception argument is not checked, so the listener is told even if execute threw.
        if (owner.listener != null) {
            owner.listener.onDelete();
        }
    }
}
