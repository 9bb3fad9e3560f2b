/*
 * Holds a file-size report for one download so it can run later. run passes the URL, local path,
 * name and size to DownloadReporter.reportSize and leaves the stored dispatcher unused.
 */
package com.talnero.ads.download;

class SizeReportRunnable implements Runnable {

    final DownloadEventDispatcher host;
    final String url;
    final String localPath;
    final String name;
    final long size;

    SizeReportRunnable(DownloadEventDispatcher host, String url, String localPath, String name, long size) {
        this.host = host;
        this.url = url;
        this.localPath = localPath;
        this.name = name;
        this.size = size;
    }

    @Override
    public void run() {
        DownloadReporter.reportSize(url, localPath, name, size);
    }
}
