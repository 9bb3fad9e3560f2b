/*
 * Named runnable that fires a tracking request for each URL held by a TrackCallback. Each URL is
 * normalized first, and each request gets its own ResourceCallback bound to this task and the
 * normalized URL.
 */
package com.talnero.ads.download;

import com.talnero.ads.utils.AdListCleaner;

import funu.TaskBase;

import java.util.concurrent.atomic.AtomicInteger;

class ResourceLoadTask extends TaskBase.NamedRunnable {
    final TrackCallback host;
    /**
     * Shared counter handed in by the creator. execute does not change it.
     */
    final AtomicInteger remaining;
    final String source;

    ResourceLoadTask(TrackCallback trackCallback, String str, AtomicInteger atomicInteger, String str2) {
        super(str);
        this.host = trackCallback;
        this.remaining = atomicInteger;
        this.source = str2;
    }

    @Override
    public void execute() {
        int i = 0;
        while (true) {
            // host.urls is read on every pass. An empty array makes execute return without sending
            // anything.
            String[] strArr = this.host.urls;
            if (i < strArr.length) {
                String normalize = AdListCleaner.normalize(strArr[i]);
                AdDownloader.trackWithUA(normalize, new ResourceCallback(this, normalize), this.source, this.host.trackExtra);
                i++;
            } else {
                return;
            }
        }
    }
}
