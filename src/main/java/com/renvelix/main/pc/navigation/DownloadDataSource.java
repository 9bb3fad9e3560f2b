package com.renvelix.main.pc.navigation;

import com.talnero.download.task.DownloadRecord;

import java.util.List;

/**
 * Navigation item carrying two DownloadRecord lists, all records and completed ones. Both are null
 * until their setters run, and each list is stored as passed.
 */
public class DownloadDataSource extends NavigationItem {

    private List<DownloadRecord> downloadRecords;
    private List<DownloadRecord> completedRecords;

    public DownloadDataSource(String key, int type, int size, int position) {
        super(key, type, size, position);
    }

    public void setDownloadRecords(List<DownloadRecord> downloadRecords) {
        this.downloadRecords = downloadRecords;
    }

    public void setCompletedRecords(List<DownloadRecord> completedRecords) {
        this.completedRecords = completedRecords;
    }

    public List<DownloadRecord> getDownloadRecords() {
        return downloadRecords;
    }

    public List<DownloadRecord> getCompletedRecords() {
        return completedRecords;
    }
}
