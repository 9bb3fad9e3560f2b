/*
 * Callback that, when invoked, queues a CpiTrackTask carrying this object's stored CPI tracking
 * parameters together with a fresh report tag and two counters starting at zero.
 */
package com.talnero.ads.download;

import android.content.Context;

import com.talnero.ads.utils.CommonUtils;

import funu.TaskBase;

import java.util.concurrent.atomic.AtomicInteger;

final class CpiTrackCallback extends TaskBase.Callback {
    final Context context;
    final String taskId;
    final String extraId;
    final int mode;
    final String[] urls;
    final String channel;

    CpiTrackCallback(Context context, String taskId, String extraId, int mode, String[] urls, String channel) {
        this.context = context;
        this.taskId = taskId;
        this.extraId = extraId;
        this.mode = mode;
        this.urls = urls;
        this.channel = channel;
    }

    @Override
    public void callback(Exception exc) {
        // The exception argument is not consulted, and each invocation makes a new tag and new
        // counters, so every URL tracked by the resulting task shares one tag and one pair of
        // counters.
        String reportTag = CommonUtils.generateId();
        AtomicInteger failCount = new AtomicInteger(0);
        AtomicInteger successCount = new AtomicInteger(0);
        TaskBase.submit(new CpiTrackTask(this, "CPI.Client_Track", successCount, failCount, reportTag));
    }
}
