package com.talnero.ads.download;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.utils.AdListCleaner;

import funu.MarketLauncher;
import funu.ResourceLoader2;

/**
 * Handles the result of resolving an ad download URL for a DownloadTask. A resolved URL that
 * AdListCleaner.isGpUrl accepts is opened with MarketLauncher, passed to the task callback with
 * result code 4 and reported through DownloadReporter. Other resolved URLs are ignored.
 */
final class DownloadUrlListener implements ResourceLoader2.LoadCallback {

    final DownloadTask task;

    DownloadUrlListener(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String url) {
        if (AdListCleaner.isGpUrl(url)) {
            MarketLauncher.open(ContextHolder.getContext(), url, task.packageName, true);
            if (task.callback != null) {
                task.callback.onResult(4, url);
            }
            DownloadReporter.report(4, task.id, task.packageName,
                    task.sourceId, task.sourceType, url, task.referrer, task.trackExtra, 0);
        }
    }

    @Override
    public void onFailed(String error) {
        // On failure, the error string takes the place of the URL in the same three steps.
        MarketLauncher.open(ContextHolder.getContext(), error, task.packageName, true);
        if (task.callback != null) {
            task.callback.onResult(4, error);
        }
        DownloadReporter.report(4, task.id, task.packageName,
                task.sourceId, task.sourceType, error, task.referrer, task.trackExtra, 0);
    }
}
