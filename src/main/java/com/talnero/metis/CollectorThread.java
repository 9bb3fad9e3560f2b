/*
 * Runs the collector's looper: once ready, it installs the collector's handler with its callback
 * and posts QuitLooperTask to run 5000 ms later.
 */
package com.talnero.metis;

import android.os.Handler;
import android.os.HandlerThread;

class CollectorThread extends HandlerThread {
    final UploadCollector collector;

    @Override
    protected void onLooperPrepared() {
        collector.handler = new Handler(getLooper(), collector.callback);
        collector.handler.postDelayed(new QuitLooperTask(this), 5000);
    }

    CollectorThread(UploadCollector uploadCollector, String str) {
        super(str);
        this.collector = uploadCollector;
    }
}
