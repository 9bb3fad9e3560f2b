/*
 * Runnable that passes one context and download info to DownloadReporter.startTask whenever it
 * runs, so the call can be queued or posted.
 */
package com.talnero.ads.download;

import android.content.Context;

final class DownloadStartRunnable implements Runnable {
    final Context context;
    final AdDownloadInfo task;

    DownloadStartRunnable(Context context, AdDownloadInfo task) {
        this.context = context;
        this.task = task;
    }

    @Override
    public void run() {
        DownloadReporter.startTask(this.context, this.task);
    }
}
