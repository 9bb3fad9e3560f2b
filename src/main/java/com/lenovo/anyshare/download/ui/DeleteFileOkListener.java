/*
 * Confirms a delete dialog directly inside onOK. It removes the download record, can also delete
 * the file on disk, and then notifies an optional callback.
 */
package com.lenovo.anyshare.download.ui;

import android.text.TextUtils;

import com.talnero.core.io.sfile.SFile;
import com.talnero.download.task.DownloadRecord;
import com.talnero.widget.dialog.base.DialogOkListener;

import funu.DeleteCallback;
import funu.SettingsHolder;

class DeleteFileOkListener implements DialogOkListener {
	final DownloadListAdapter owner;
	final DownloadRecord record;
	final boolean deleteFile;
	final DeleteCallback listener;
	
	DeleteFileOkListener(DownloadListAdapter owner, DownloadRecord record, boolean deleteFile, DeleteCallback listener){
		this.owner = owner;
		this.record = record;
		this.deleteFile = deleteFile;
		this.listener = listener;
	}
	
	@Override
	public void onOK() {
		// The record is removed first, whether or not the file is deleted.
		SettingsHolder.getInstance().deleteRecord(this.record);
		
		// The file is deleted only when deleteFile is set and the record has a non-empty path. An
		// empty path means only the record is removed.
		if (this.deleteFile && !TextUtils.isEmpty(record.getFilePath())) {
			SFile file = SFile.create(record.getFilePath());
			file.delete();
		}
		
		// A null listener is allowed, and the deletion then happens with no notice.
		if (this.listener != null) {
			this.listener.onDelete();
		}
	}

}
