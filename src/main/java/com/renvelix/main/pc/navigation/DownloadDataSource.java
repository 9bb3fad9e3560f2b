/*
 * Holds two caller-supplied record lists for the download section of the navigation list. It
 * derives from the first list the records whose status is not COMPLETED. The completed list is
 * stored and returned as given, with no link to the first list.
 */
package com.renvelix.main.pc.navigation;

import com.talnero.download.task.DownloadRecord;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * The downloading entry's records: those of the download records that have not completed, in
     * their order; null while the records are not set.
     */
    public ArrayList<DownloadRecord> getHeaderItems() {
        if (downloadRecords == null) {
            return null;
        }
        ArrayList<DownloadRecord> running = new ArrayList<>();
        for (DownloadRecord record : downloadRecords) {
            // Only COMPLETED is excluded, so a record with any other status counts as still
            // downloading and keeps its position in the list.
            if (record.getStatus() != DownloadRecord.Status.COMPLETED) {
                running.add(record);
            }
        }
        return running;
    }
}
