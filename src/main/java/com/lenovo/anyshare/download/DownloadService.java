package com.lenovo.anyshare.download;

import android.content.Context;

import com.talnero.core.lang.ContentType;
import com.talnero.download.task.DownloadRecord;

import funu.SettingsHolder;

import java.util.List;

/**
 * The download service as its clients see it once connected: the download records, read from the
 * download center's record store.
 */
public class DownloadService {
    private final SettingsHolder store;

    DownloadService(SettingsHolder store) {
        this.store = store;
    }

    /** Every download record of the content type, running or done, in the order they began. */
    public List<DownloadRecord> listDownloadRecords(ContentType type) {
        return store.listRecords(type);
    }

    /** The download records of the content type that have completed. */
    public List<DownloadRecord> listCompletedRecords(ContentType type) {
        List<DownloadRecord> records = store.listRecords(type);
        for (int i = records.size() - 1; i >= 0; i--) {
            if (records.get(i).getStatus() != DownloadRecord.Status.COMPLETED) {
                records.remove(i);
            }
        }
        return records;
    }

    /**
     * Puts the records (back) into the download list as waiting downloads; restart forgets the
     * progress they had.
     */
    public void startDownload(Context context, List<DownloadRecord> records, boolean restart) {
        for (DownloadRecord record : records) {
            if (restart) {
                record.setProgress(0, record.getTotalSize());
            }
            record.setState(DownloadRecord.Status.WAITING.value());
            store.saveRecord(record);
        }
    }
}
