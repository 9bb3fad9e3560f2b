package com.talnero.metis;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/** Hands tracked events to the collector: queued, queued and sent soon, or sent at once. */
public class UploadDispatcher {

    public static void dispatch(UploadItem item) {
        UploadCollector.getInstance().submitItem(item);
    }

    public static void enqueue(UploadItem item) {
        dispatch(item);
    }

    public static void dispatchNow(UploadItem item) {
        UploadCollector collector = UploadCollector.getInstance();
        collector.submitItem(item);
        collector.scheduleMessage(2);
    }

    /**
     * Caches the item, sends it at once and removes the cached copy when the server took it.
     *
     * @return whether the server took it
     */
    public static boolean upload(UploadItem item, boolean immediate) {
        UploadCollector collector = UploadCollector.getInstance();
        AtomicBoolean success = new AtomicBoolean(false);
        synchronized (collector) {
            new TimedSendTask(collector, new AtomicBoolean(false), item, null, 0L, new CountDownLatch(1)).run();
            new SendTask(collector, item, success).run();
        }
        return success.get();
    }
}
