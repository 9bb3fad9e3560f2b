package com.talnero.metis;

import android.content.Context;
import android.os.Handler;
import android.util.Pair;

import com.google.gson.Gson;
import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;
import com.talnero.metis.db.CacheRecord;
import com.talnero.metis.db.CacheTable;
import com.talnero.metis.upload.data.Event;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.rmi.StatsReporter;

import funu.TaskExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects tracked events: reliable ones wait in the database, the others in memory, until an
 * upload sends them in batches through the app's stats upload call; what was sent is removed.
 * Its own thread handles the upload messages and, once running, starts the periodic upload.
 */
public class UploadCollector {
    private static final String TAG = "MetisCollector";
    private static final int BATCH_SIZE = 200;
    private static volatile UploadCollector instance;

    final Context context;
    final CacheTable cacheStore;
    final List<UploadItem> pendingItems = Collections.synchronizedList(new ArrayList<>());
    final Gson gson = new Gson();
    final CollectorCallback callback = new CollectorCallback(this);
    Handler handler;
    CacheRecord cachedEntry;

    private UploadCollector(Context context) {
        this.context = context;
        this.cacheStore = new CacheTable(context);
        new CollectorThread(this, TAG).start();
    }

    public static UploadCollector getInstance() {
        if (instance == null) {
            synchronized (UploadCollector.class) {
                if (instance == null) {
                    instance = new UploadCollector(AppContext.getContext());
                }
            }
        }
        return instance;
    }

    /** Queues the item; an immediate one also starts an upload. */
    void submitItem(UploadItem item) {
        if (item.isReliable()) {
            String json = Event.toJson(context, item.toEventData(context));
            cacheStore.save(CacheRecord.create(item.getCategory(), item.getType(), Priority.After.getValue(),
                    item.getExpireTime(), json));
        } else {
            pendingItems.add(item);
        }
        if (shouldSend(item)) {
            scheduleMessage(2);
        }
    }

    void processItem(UploadItem item) {
        submitItem(item);
    }

    boolean shouldSend(UploadItem item) {
        return item.isImmediate();
    }

    /** Message 2 uploads what waits in memory and in the database, off the caller's thread. */
    void scheduleMessage(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
            return;
        }
        if (what == 2) {
            TaskExecutor.exec(new TaskExecutor.Task(TAG) {
                @Override
                public void execute() {
                    uploadItems(pendingItems);
                    upload(1);
                }
            });
        }
    }

    /** Sends the items held in memory; those that fail stay held. */
    void uploadItems(List<UploadItem> items) {
        List<UploadItem> batch;
        synchronized (items) {
            batch = new ArrayList<>(items);
            items.clear();
        }
        for (UploadItem item : batch) {
            if (!sendItem(item).second) {
                items.add(item);
            }
        }
    }

    Pair<UploadItem, Boolean> sendItem(UploadItem item) {
        List<Map<String, Object>> logs = new ArrayList<>();
        logs.add(toLog(Event.toJson(context, item.toEventData(context))));
        return new Pair<>(item, report(item.getCategory(), item.getType(), logs));
    }

    /**
     * Sends up to the given number of batches from the database, removing each record once the
     * server took it.
     *
     * @return false when a batch could not be sent; its records stay queued
     */
    public synchronized boolean upload(int batches) {
        for (int i = 0; i < batches; i++) {
            List<CacheRecord> records = cacheStore.load(BATCH_SIZE);
            if (records.isEmpty()) {
                return true;
            }
            Map<String, List<CacheRecord>> groups = new LinkedHashMap<>();
            for (CacheRecord record : records) {
                List<CacheRecord> group = groups.get(record.getCacheKey());
                if (group == null) {
                    group = new ArrayList<>();
                    groups.put(record.getCacheKey(), group);
                }
                group.add(record);
            }
            for (List<CacheRecord> group : groups.values()) {
                List<Map<String, Object>> logs = new ArrayList<>();
                for (CacheRecord record : group) {
                    logs.add(toLog(record.value));
                }
                if (!report(group.get(0).namespace, group.get(0).key, logs)) {
                    return false;
                }
                for (CacheRecord record : group) {
                    cacheStore.remove(record);
                }
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> toLog(String json) {
        return gson.fromJson(json, Map.class);
    }

    private boolean report(String category, String type, List<Map<String, Object>> logs) {
        try {
            StatsReporter.report(category, type, logs);
            return true;
        } catch (MobileClientException e) {
            Logger.d(TAG, "upload failed: " + e.getMessage());
            return false;
        }
    }
}
