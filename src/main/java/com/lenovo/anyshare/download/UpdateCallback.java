/*
 * Defers an update notice: it stores a download record and passes it to the listener's onUpdate
 * when the task executor calls callback.
 */
package com.lenovo.anyshare.download;

import com.talnero.download.task.DownloadRecord;

import funu.TaskExecutor;

class UpdateCallback extends TaskExecutor.TaskCallback {
	final DownloadService service;
	final DownloadCallbacks listener;
	final DownloadRecord record;

	UpdateCallback(DownloadService service, DownloadCallbacks listener, DownloadRecord record){
	   this.service = service;
	   this.listener = listener;
	   this.record = record;
   }

   @Override
   public void callback(Exception exception) {
	   // The exception argument is ignored, and the stored record goes out every time.
	   this.listener.onUpdate(this.record);
   }
}
