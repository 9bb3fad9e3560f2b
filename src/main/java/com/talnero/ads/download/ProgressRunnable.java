/*
 * Holds a progress report for one URL and local file so it can run later. run calls
 * DownloadReporter.reportProgress directly and never reads the stored dispatcher.
 */
package com.talnero.ads.download;

class ProgressRunnable implements Runnable {

    final DownloadEventDispatcher host;
    final String url;
    final String localPath;
    final long fileSize;

    ProgressRunnable(final DownloadEventDispatcher host, String url, String localPath, long fileSize) {
        this.host = host;
        this.url = url;
        this.localPath = localPath;
        this.fileSize = fileSize;
    }

    @Override
    public void run() {
        DownloadReporter.reportProgress(url, localPath, fileSize);
    }
}
