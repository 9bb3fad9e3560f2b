package com.talnero.ads.download;

/**
 * The SDK's download manager, as its listeners see it: the events of each download, keyed by url.
 */
public class DownloadManager {

    /** Receives the start, progress, pause, end and install of the downloads. */
    public interface Listener {
        void onProgress(String url, String contentType, long totalSize, long downloadedSize);

        void onComplete(String url, String contentType, long totalSize, long downloadedSize);

        void onInstalled(String pkg, String name, String url, long current);

        void onFailed(String url, String contentType, String error, long code);

        void onStarted(String url, String contentType, long total);

        void onPaused(String url, String id);
    }
}
