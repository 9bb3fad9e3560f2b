package com.talnero.ads.download;

/**
 * Progress events for one download, keyed by its id; progress is paired with total.
 */
public interface DownloadCallback {

    public void onWaiting(String id, String msg);

    public void onProgress(String id, String msg, long progress, long total);

    public void onComplete(String id, String msg);

    public void onFailed(String id, String msg);

    default void onStart(String id, String msg) {
    }

    /** The download is complete. */
    default void onSuccess(String id, String msg) {
    }

    /** The downloaded app went to the installer. */
    default void onInstalled(String id, String msg) {
    }

}
