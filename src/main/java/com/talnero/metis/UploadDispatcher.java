package com.talnero.metis;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/** Hands tracked events to the collector: queued, queued and sent soon, or sent at once. */
public class UploadDispatcher {
    static final String WORK_NAME = "metis_upload";

    /**
     * Schedules MetisWorker to send what waits in the database every 15 minutes (WorkManager's
     * shortest period) while a network is connected; a schedule already in place is kept.
     */
    public static void start() {
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(MetisWorker.class, 15, TimeUnit.MINUTES)
                .setConstraints(constraints).build();
        try {
            WorkManager.getInstance(AppContext.getContext())
                    .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request);
        } catch (IllegalStateException e) {
            Logger.d("MetisCollector", "no WorkManager: " + e.getMessage());
        }
    }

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
