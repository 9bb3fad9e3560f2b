/*
 * Defers a pause notice: it stores a download record and hands it to the listener's onPause when
 * the task executor calls callback.
 */
package com.lenovo.anyshare.download;

import com.talnero.download.task.DownloadRecord;

import funu.TaskExecutor;

class PauseCallback extends TaskExecutor.TaskCallback {
	final DownloadService service;
	final DownloadCallbacks listener;
	final DownloadRecord record;

	PauseCallback(DownloadService service, DownloadCallbacks listener, DownloadRecord record){
	   this.service = service;
	   this.listener = listener;
	   this.record = record;
   }

   @Override
   public void callback(Exception exception) {
	   // The incoming exception is not checked, so onPause always receives the stored record.
	   this.listener.onPause(this.record);
   }
}
