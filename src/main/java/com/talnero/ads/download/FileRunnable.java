/*
 * Holds a download request and a URL, and passes both to DownloadWorker.doFileTask on whichever
 * thread runs it.
 */
package com.talnero.ads.download;

final class FileRunnable implements Runnable {
    final DownloadRequest info;
    final String url;
    
    FileRunnable(DownloadRequest info, String url) {
        this.info = info;
        this.url = url;
    }

    @Override
    public void run() {
        DownloadWorker.doFileTask(info, url);
    }
}
