/*
 * Handles OK on a remove-record dialog by passing itself, with its record and delete callback, to
 * a DeleteLocalFileTask run through TaskExecutor.
 */
package com.lenovo.anyshare.download.ui;

import com.talnero.download.task.DownloadRecord;
import com.talnero.widget.dialog.base.DialogOkListener;

import funu.DeleteCallback;
import funu.TaskExecutor;

class RecordRemoveListener implements DialogOkListener {
	final DownloadListAdapter owner;
	final DownloadRecord record;
	final DeleteCallback listener;
	
	RecordRemoveListener(DownloadListAdapter owner, DownloadRecord record, DeleteCallback listener) {
		this.owner = owner;
		this.record = record;
		this.listener = listener;
	}

	@Override
	public void onOK() {
		// Because the task is given this listener, record and listener are set at construction and
		// never reassigned.
		TaskExecutor.exec(new DeleteLocalFileTask(this));
	}
}
