/*
 * Delayed retry for one download item: when run, it logs the item's URL and asks the owning
 * DownloadThread to retry it. It does nothing when the item is null.
 */
package com.talnero.ads.download;

import funu.AppLogger;

class RetryRunnable implements Runnable {

    final DownloadThread thread;
    final DownloadItem item;

    RetryRunnable(DownloadThread downloadThread, final DownloadItem item) {
        this.thread = downloadThread;
        this.item = item;
    }

    @Override
    public void run() {
        if (item != null) {
            AppLogger.info("VastDownloadThread", "download retry, url = " + item.getUrl());
            thread.retryDownload(item);
        }
    }
}
