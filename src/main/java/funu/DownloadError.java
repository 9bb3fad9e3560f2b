package funu;

import com.talnero.download.task.DownloadRecord;

import java.util.List;

/**
 * Callback for download record events.
 */
public interface DownloadError {

    /**
     *  the download records changed
     *
     */
    void onRecordChanged(DownloadListener2 downloadRecord);

    /**
     *  there is a message occur
     *
     */
    void onMessage(String msg);

    /**
     *  the records were loaded
     *
     */
    void onRecordsLoaded(List<DownloadRecord> recordList);

    /**
     * Called when a download record is removed, with the same record type as onRecordChanged.
     */
    void onRecordRemoved(DownloadListener2 downloadRecord);
}
