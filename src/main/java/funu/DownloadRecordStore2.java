/*
 * Declares find, save, delete and count operations on download records, looked up by string key,
 * record id, content type or status, plus a path and status lookup by key.
 */
package funu;

import com.talnero.core.lang.ContentType;
import com.talnero.download.task.DownloadRecord;

import java.util.List;

public interface DownloadRecordStore2 {

    String findPath(String key);

    List<DownloadRecord> getRecordsByType(ContentType type);

    List<DownloadRecord> getRecordsByStatus(DownloadRecord.Status status, boolean includeChildren);

    void saveRecord(DownloadRecord record);

    int countByType(ContentType type);

    DownloadRecord getRecord(String id);

    void deleteRecord(DownloadRecord record);

    DownloadRecord findRecord(String key);

    DownloadRecord.Status getDownloadStatus(String key);
}
