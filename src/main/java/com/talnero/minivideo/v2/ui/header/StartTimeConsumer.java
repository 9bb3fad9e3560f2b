/*
 * Subscription hook that stamps the shared start time with elapsedRealtime, so that consumers
 * reading the same AtomicLong, such as the quick-comment callbacks, can measure the request's
 * duration.
 */
package com.talnero.minivideo.v2.ui.header;

import android.os.SystemClock;

import funu.Consumer;
import funu.Disposable;

import java.util.concurrent.atomic.AtomicLong;

class StartTimeConsumer implements Consumer<Disposable> {
    final ImmersiveVideoHolder holder;
    final AtomicLong startTime;

    StartTimeConsumer(ImmersiveVideoHolder holder, AtomicLong startTime) {
        this.holder = holder;
        this.startTime = startTime;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        startTime.set(SystemClock.elapsedRealtime());
    }
}
