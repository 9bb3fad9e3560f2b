/*
 * Delays DownloadThread.onDownloadDone for one item so it can be posted to and run on another
 * thread.
 */
package com.talnero.ads.download;

class DownloadDoneRunnable implements Runnable {

    final DownloadThread task;
    final DownloadItem item;

    DownloadDoneRunnable(DownloadThread downloadThread, DownloadItem item) {
        this.task = downloadThread;
        this.item = item;
    }

    @Override
    public void run() {
        task.onDownloadDone(item);
    }
}
