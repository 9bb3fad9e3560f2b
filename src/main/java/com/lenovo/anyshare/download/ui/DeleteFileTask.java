/*
 * Deletes a download record and its file through TaskExecutor. It reads the record and callback
 * from the confirming DeleteRecordConfirmListener, removes the record and file in execute, and
 * calls onDelete in callback.
 */
package com.lenovo.anyshare.download.ui;

import android.text.TextUtils;

import com.talnero.core.io.sfile.SFile;

import funu.SettingsHolder;
import funu.StorageUtils;
import funu.TaskExecutor;

class DeleteFileTask extends TaskExecutor.AsyncTaskBase {
	final DeleteRecordConfirmListener dialog;
	
	DeleteFileTask(DeleteRecordConfirmListener dialog){
		this.dialog = dialog;
	}

	@Override
	public void callback(Exception exception) {
		// onDelete is called whatever exception is passed in, and it is skipped only when the
		// listener is null.
		if (this.dialog.listener != null){
			this.dialog.listener.onDelete();
		}
	}

	@Override
	public void execute() throws Exception {
		SettingsHolder.getInstance().deleteRecord(this.dialog.record);
		String n = this.dialog.record.getFilePath();
		// Records with no file path stop here, after the record itself has been removed.
		if (TextUtils.isEmpty(n)){
			return;
		}
		SFile f = SFile.create(n);
		f.delete();
		// The storage layer is told about the deleted file after delete runs.
		StorageUtils.notifyFileDeleted(f);
	}
}
