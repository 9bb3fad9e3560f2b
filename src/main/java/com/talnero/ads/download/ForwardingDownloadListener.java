/*
 * Listener that relays DownloadManager events to one DownloadAndInstallTask's callback. Only
 * events whose URL equals the task's apkPath pass, and each is reported with the task's tag and
 * path. Start and pause events are dropped.
 */
package com.talnero.ads.download;

class ForwardingDownloadListener implements DownloadManager.Listener {

    final DownloadAndInstallTask owner;

    ForwardingDownloadListener(DownloadAndInstallTask owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(String url, String contentType, long current, long total) {
        // The url must be non-null because equals is called on it. The owner's callback must also
        // be non-null, which holds since the owner registers this listener only when it has one.
        if (url.equals(this.owner.apkPath)) {
            this.owner.callback.onProgress(this.owner.downloadTag, this.owner.apkPath, current, total);
        }
    }

    @Override
    public void onComplete(String url, String contentType, long current, long total) {
        if (url.equals(this.owner.apkPath)) {
            this.owner.callback.onComplete(this.owner.downloadTag, this.owner.apkPath);
        }
    }

    @Override
    public void onFailed(String url, String contentType, String reason, long total) {
        if (url.equals(this.owner.apkPath)) {
            this.owner.callback.onFailed(this.owner.downloadTag, this.owner.apkPath);
        }
    }

    @Override
    public void onInstalled(String url, String contentType, String manifest, long total) {
        if (url.equals(this.owner.apkPath)) {
            this.owner.callback.onInstalled(this.owner.downloadTag, this.owner.apkPath);
        }
    }

    @Override
    public void onPaused(String pkg, String name) {
    }

    @Override
    public void onStarted(String url, String contentType, long total) {
    }
}
