/*
 * Starts the deletion when the dialog's OK is pressed: it passes itself, carrying the record and
 * the callback, to a DeleteFileTask run by TaskExecutor.
 */
package com.lenovo.anyshare.download.ui;

import com.talnero.download.task.DownloadRecord;
import com.talnero.widget.dialog.base.DialogOkListener;

import funu.DeleteCallback;
import funu.TaskExecutor;

class DeleteRecordConfirmListener implements DialogOkListener {
	final DownloadListAdapter owner;
	final DownloadRecord record;
	final DeleteCallback listener;
	
	DeleteRecordConfirmListener(DownloadListAdapter owner, DownloadRecord record, DeleteCallback listener){
		this.owner = owner;
		this.record = record;
		this.listener = listener;
	}
	
	@Override
	public void onOK() {
		// The task reads record and listener back through this object, so those fields must stay
		// set.
		TaskExecutor.exec(new DeleteFileTask(this));
	}

}
