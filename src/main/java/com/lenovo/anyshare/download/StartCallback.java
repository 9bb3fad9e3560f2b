/*
 * Defers a start notice: it keeps a download record and passes it to the listener's onStart once
 * the task executor calls callback.
 */
package com.lenovo.anyshare.download;

import com.talnero.download.task.DownloadRecord;

import funu.TaskExecutor;

class StartCallback extends TaskExecutor.TaskCallback {
   final DownloadService service;
   final DownloadCallbacks listener;
   final DownloadRecord record;
 
   StartCallback(DownloadService service, DownloadCallbacks listener, DownloadRecord record){
	   this.service = service;
	   this.listener = listener;
	   this.record = record;
   }

   @Override
   public void callback(Exception exception) {
	   // The exception argument is never looked at, so the start notice goes out whatever value it
	   // holds.
	   this.listener.onStart(this.record);
   }

}
