package com.talnero.ads.download;

import com.talnero.ads.inject.AdDownloadRecord;
import com.talnero.download.task.DownloadRecord;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The records of this process's ad downloads, by download key.
 */
public class AdDownloadRecordStore {

    private static final Map<String, AdDownloadRecord> records = new ConcurrentHashMap<>();

    /** The record under the key; null if there is none. */
    public static AdDownloadRecord get(String id) {
        return id == null ? null : records.get(id);
    }

    public static void put(AdDownloadRecord record) {
        records.put(record.getId(), record);
    }

    /** The record under the key, made (waiting) if there is none yet. */
    public static AdDownloadRecord start(String id) {
        AdDownloadRecord record = new AdDownloadRecord();
        record.setDownloadKey(id);
        AdDownloadRecord old = records.putIfAbsent(id, record);
        return old != null ? old : record;
    }

    /** Marks the download under the key completed. */
    public static void finish(String id) {
        AdDownloadRecord record = get(id);
        if (record != null) {
            record.setStatus(DownloadRecord.Status.COMPLETED);
        }
    }

    /** Drops the record under the key. */
    public static void cancel(String id) {
        if (id != null) {
            records.remove(id);
        }
    }
}
