package com.talnero.hybrid.api.inject;

import android.content.Context;

/**
 * The app's APK downloads as the web pages ask for them: start one, and ask how one stands.
 */
public interface ApkDownloadInjector {
    void downloadApk(Context context, String url, String packageName, long fileSize, String portal);

    boolean isDownloaded(String url);

    /** -1 for no download of the url, 1 when it has completed, 0 otherwise. */
    int getDownloadStatus(String url);

    /**
     * Starts the download of the APK at the url, telling the listener each step, and installs it
     * once downloaded when autoInstall is set; false when nothing was started.
     */
    boolean downloadAndInstallApk(Context context, String portal, String url, String name, long fileSize,
                                  boolean autoInstall, ActionListener listener);
}
