/*
 * Carries one fixed progress snapshot, made of a record, the bytes done and the total bytes, and
 * delivers it to the listener's onProgress when the task executor calls callback.
 */
package com.lenovo.anyshare.download;

import com.talnero.download.task.DownloadRecord;

import funu.TaskExecutor;

class ProgressCallback extends TaskExecutor.TaskCallback {
	final DownloadService service;
	final DownloadCallbacks listener;
	final DownloadRecord record;
	final long bytesDone;
	final long bytesTotal;

	ProgressCallback(DownloadService service, DownloadCallbacks listener, DownloadRecord record, long bytesDone, long bytesTotal){
		this.service = service;
		this.listener = listener;
		this.record = record;
		this.bytesDone = bytesDone;
		this.bytesTotal = bytesTotal;
	}

	@Override
	public void callback(Exception exception) {
		// The counts are the values frozen at construction, so each instance reports one snapshot.
		// For example, one built with 300 and 1000 reports 300 of 1000 however late it runs.
		this.listener.onProgress(this.record, this.bytesDone, this.bytesTotal);
	}
}
