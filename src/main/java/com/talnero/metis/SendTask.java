/*
 * Sends one item through collector.sendItem, stores the Boolean result in the shared
 * AtomicBoolean, and on success removes the collector's cachedEntry from cacheStore and clears it.
 */
package com.talnero.metis;

import android.util.Pair;

import java.util.concurrent.atomic.AtomicBoolean;

class SendTask implements Runnable {
    final UploadCollector collector;
    final UploadItem item;
    final AtomicBoolean success;

    @Override
    public void run() {
        Pair result = collector.sendItem(item);
        success.set(((Boolean) result.second).booleanValue());
        // Clearing cachedEntry after removal keeps a later success from removing the same record
        // twice.
        if (success.get() && collector.cachedEntry != null) {
            collector.cacheStore.remove(collector.cachedEntry);
            collector.cachedEntry = null;
        }
    }

    SendTask(UploadCollector uploadCollector, UploadItem uploadItem, AtomicBoolean atomicBoolean) {
        this.collector = uploadCollector;
        this.item = uploadItem;
        this.success = atomicBoolean;
    }
}
