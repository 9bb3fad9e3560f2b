package com.talnero.component.ads;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.AdDatabase;
import com.talnero.ads.db.AdRecord;

/**
 * The records of the ads' apps that the app keeps (ads.db): saved as the ads hand them over,
 * dropped once old.
 */
public class AdRecordStore {
    private static final AdRecordStore instance = new AdRecordStore();

    public static AdRecordStore getInstance() {
        return instance;
    }

    public void save(AdRecord record) {
        AdDatabase.getInstance(ContextHolder.getContext()).insertAdRecord(record);
    }

    /** Drops the records kept before the time (ms). */
    public void deleteBefore(long time) {
        AdDatabase.getInstance(ContextHolder.getContext()).deleteAdRecordsBefore(time);
    }
}
