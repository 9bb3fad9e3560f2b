package com.talnero.ads.download;

/**
 * Hears the steps of an app's install: its start, progress, success and failure, each with the
 * package and a message.
 */
interface InstallStatusListener {
    void onStart(String pkg, String message);

    void onProgress(String pkg, String message, long progress, long total);

    void onSuccess(String pkg, String message);

    void onFailure(String pkg, String message);
}
