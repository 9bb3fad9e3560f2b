/*
 * Relays a failed download to a DownloadCallbacks listener. It captures the record, the success
 * flag and the transmit error when built, and passes all three to onFail when the task executor
 * calls callback.
 */
package com.lenovo.anyshare.download;

import com.talnero.download.task.DownloadRecord;
import com.talnero.net.http.TransmitException;

import funu.TaskExecutor;

class FailCallback extends TaskExecutor.TaskCallback {
	final DownloadService service;
	final DownloadCallbacks listener;
	final DownloadRecord record;
	final boolean success;
	final TransmitException error;

	FailCallback(DownloadService service, DownloadCallbacks listener, DownloadRecord record, boolean success, TransmitException error){
	   this.service = service;
	   this.listener = listener;
	   this.record = record;
	   this.success = success;
	   this.error = error;
   }

   @Override
   public void callback(Exception exception) {
	   // The exception the executor passes in is ignored, and the error reported is the one
	   // captured at construction.
	   this.listener.onFail(this.record, this.success, this.error);
   }
}
