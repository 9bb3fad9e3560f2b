package com.talnero.ads.download;

/**
 * One VAST video download of {@link DownloadThread}: its URL and file, the tries made so far and
 * how the last one ended.
 */
class DownloadItem {
    private final String url;
    final String localPath;
    int tries;
    long fileSize;
    DownloadError error;

    DownloadItem(String url, String localPath) {
        this.url = url;
        this.localPath = localPath;
    }

    String getUrl() {
        return url;
    }
}
