package com.talnero.ads.download;

import com.talnero.ads.ContextHolder;

import funu.EventReporter;
import funu.TrackHelper;

import java.util.HashMap;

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
        HashMap<String, String> properties = new HashMap<>();
        properties.put("url", url);
        properties.put("pkg", task.host.packageName);
        properties.put("result", success ? "success" : "failed");
        properties.put("index", String.valueOf(task.host.index));
        properties.put("request", String.valueOf(task.remaining.incrementAndGet()));
        properties.put("of", String.valueOf(task.host.urls.length));
        EventReporter.reportStat(ContextHolder.getContext(), "CPI_Client_Track", properties);
    }
}
