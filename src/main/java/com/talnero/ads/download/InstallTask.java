package com.talnero.ads.download;

import com.talnero.component.ads.download.AdDownloaderManager;

import funu.DownloadError;

/**
 * An ad app's download and install, as its listeners ({@link SysDownloadListener},
 * {@link ApkDownloadListener}) report it.
 */
public class InstallTask {

    /** Hears the steps of one download, keyed by its id, with its package (or source). */
    public interface Callback {
        void onWaiting(String id, String source);

        void onStart(String id, String source, long progress, long total);

        void onProgress(String id, String source, long progress, long total);

        void onComplete(String id, String source, String path, long progress);

        void onFailed(String id, String source, String path, long progress);

        void onPause(String id, String source, long progress);
    }

    /** The first error of the ads' APK downloads that ApkDownloadListener heard; null before any. */
    public static DownloadError error;

    /** The download record's id of an app's download URL, as the ad downloads key their records. */
    public static String getKey(String url) {
        return AdDownloaderManager.getDownloadId(url);
    }
}
