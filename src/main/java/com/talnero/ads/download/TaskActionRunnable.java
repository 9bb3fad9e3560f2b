/*
 * Runnable that calls DownloadReporter.startDownload with its two strings. DownloadEventDispatcher
 * fills them with the started download's URL and content type.
 */
package com.talnero.ads.download;

class TaskActionRunnable implements Runnable {

  final DownloadEventDispatcher listener;
  final String key;
  final String value;

  TaskActionRunnable(DownloadEventDispatcher listener, String key, String value) {
    this.listener = listener;
    this.key = key;
    this.value = value;
  }

  @Override
  public void run() {
    DownloadReporter.startDownload(key, value);
  }
}
