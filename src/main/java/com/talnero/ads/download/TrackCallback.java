/*
 * A task that carries the parameters of one tracking request through TaskBase.execute. When its
 * callback fires, it queues a ResourceLoadTask built from this object, the "CPI.Client_Track" tag,
 * the current container name and a new request counter.
 */
package com.talnero.ads.download;

import android.content.Context;

import com.talnero.ads.utils.CommonUtils;

import funu.TaskBase;

import java.util.concurrent.atomic.AtomicInteger;

final class TrackCallback extends TaskBase.Task {
    final String[] urls;
    final String packageName;
    final String referrer;
    final int index;
    final String trackExtra;
    final Context context;

    TrackCallback(String[] urls, Context context, String packageName, String referrer, final int index, String trackExtra) {
        this.urls = urls;
        this.context = context;
        this.packageName = packageName;
        this.referrer = referrer;
        this.index = index;
        this.trackExtra = trackExtra;
    }

    @Override
    public void callback(Exception exception) {
        String containName = CommonUtils.getContainerName();
        // Each callback makes its own counter starting at zero, so separate track calls never
        // share a count.
        AtomicInteger currentRequest = new AtomicInteger(0);
        TaskBase.executeInQueue(new ResourceLoadTask(this, "CPI.Client_Track", currentRequest, containName));
    }
}
