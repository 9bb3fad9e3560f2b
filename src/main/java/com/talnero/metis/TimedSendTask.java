/*
 * Caches an item's event JSON in the collector's cacheStore around a timed wait, sharing
 * cachedEntry with SendTask, which clears it after a successful send. The record uses
 * Priority.After and the item's category, type and expire time. After the optional callback's
 * onStart and a sleep of delayMillis, the latch is counted down so a waiting thread can continue.
 */
package com.talnero.metis;

import com.talnero.metis.db.CacheRecord;
import com.talnero.metis.upload.data.Event;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

class TimedSendTask implements Runnable {
    final UploadCollector collector;
    final AtomicBoolean cancelled;
    final UploadItem item;
    final UploadCallback callback;
    final long delayMillis;
    final CountDownLatch latch;

    // Caches the event unless the flag is already set, waits, then removes the cached copy if the flag got set.
    @Override
    public void run() {
        if (!cancelled.get()) {
            String json = Event.toJson(collector.context, item.toEventData(collector.context));
            // When Event.toJson returns null, nothing is cached and cachedEntry keeps its previous
            // value.
            if (json != null) {
                collector.cachedEntry = collector.cacheStore.save(CacheRecord.create(item.getCategory(), item.getType(), Priority.After.getValue(), item.getExpireTime(), json));
            }
        }
        if (callback != null) {
            callback.onStart();
        }
        // An interrupt cuts the wait short but restores the thread's interrupt flag, and the
        // cleanup and countdown below still run.
        try {
            Thread.sleep(delayMillis);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
        if (cancelled.get() && collector.cachedEntry != null) {
            collector.cacheStore.remove(collector.cachedEntry);
        }
        // Reached after the sleep even when it was interrupted, so a thread awaiting this latch is
        // released.
        latch.countDown();
    }

    TimedSendTask(UploadCollector uploadCollector, AtomicBoolean atomicBoolean, UploadItem uploadItem, UploadCallback uploadCallback, long j, CountDownLatch countDownLatch) {
        this.collector = uploadCollector;
        this.cancelled = atomicBoolean;
        this.item = uploadItem;
        this.callback = uploadCallback;
        this.delayMillis = j;
        this.latch = countDownLatch;
    }
}
