package com.talnero.ads.inject;

/**
 * Hears the steps of the ad APK downloads, each download known by its download key (the MD5 of its
 * URL, as {@link funu.Md5Utils#md5(String)} makes it). Called on the main thread.
 */
public interface AdDownloadListener {
    void onStart(AdDownloadRecord downRecord);

    void onDownloadedItemDelete(String id);

    void onUpdate(String id);

    void onPause(String id);

    void onProgress(String id, long finished, long totalSize);

    void onDownloadResult(String id, boolean succ, String path);
}
