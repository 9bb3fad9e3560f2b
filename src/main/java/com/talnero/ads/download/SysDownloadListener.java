/*
 * Adapts events from DownloadListener2 to an InstallTask.Callback, forwarding id, source and sizes
 * unchanged. onStart passes a total of 0. When removeOnComplete is set and the event's id equals
 * trackingId, onComplete and onFailed first unregister the listener from SysDownloadManager.
 */
package com.talnero.ads.download;

import com.talnero.ads.sysdownload.DownloadListener2;
import com.talnero.ads.sysdownload.SysDownloadManager;

final class SysDownloadListener implements DownloadListener2 {

    final InstallTask.Callback callback;
    final boolean removeOnComplete;
    final String trackingId;

    SysDownloadListener(InstallTask.Callback callback, boolean removeOnComplete, String trackingId) {
        this.callback = callback;
        this.removeOnComplete = removeOnComplete;
        this.trackingId = trackingId;
    }

    @Override
    public void onWaiting(String id, String source) {
        callback.onWaiting(id, source);
    }

    @Override
    public void onStart(String id, String source, long progress) {
        callback.onStart(id, source, progress, 0);
    }

    @Override
    public void onProgress(String id, String source, long progress, long total) {
        callback.onProgress(id, source, progress, total);
    }

    @Override
    public void onComplete(String id, String source, String url, long progress) {
        // Events for other ids leave the listener registered, so one instance can report several
        // downloads until the tracked one ends.
        if (removeOnComplete && id.equals(trackingId)) {
            SysDownloadManager.removeListener(this);
        }
        callback.onComplete(id, source, url, progress);
    }

    @Override
    public void onFailed(String id, String source, String url, long progress) {
        if (removeOnComplete && id.equals(trackingId)) {
            SysDownloadManager.removeListener(this);
        }
        callback.onFailed(id, source, url, progress);
    }

    @Override
    public void onPause(String id, String source, long progress) {
        callback.onPause(id, source, progress);
    }

}
