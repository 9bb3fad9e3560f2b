package com.talnero.ads.download;

import com.talnero.ads.ContextHolder;

import funu.TrackHelper;

/**
 * Reports how one of an app's CPI tracking URLs went ("CPI_Client_Track"), counting it among the
 * task's sent requests.
 */
final class ResourceCallback implements TrackHelper.TrackCallBack {
    final ResourceLoadTask task;
    final String url;

    ResourceCallback(ResourceLoadTask task, String url) {
        this.task = task;
        this.url = url;
    }

    @Override
    public void onSuccess(String url) {
        report(true);
    }

    @Override
    public void onFailed(String url) {
        report(false);
    }

    private void report(boolean success) {
        DownloadReporter.stat(ContextHolder.getContext(), "CPI_Client_Track", "url", url, "pkg", task.host.packageName,
                "result", success ? "success" : "failed", "index", String.valueOf(task.host.index),
                "request", String.valueOf(task.remaining.incrementAndGet()), "of", String.valueOf(task.host.urls.length));
    }
}
