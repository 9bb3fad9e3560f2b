/*
 * Storage contract for download records: lookups by id, url, content type and status, counts, and
 * single or batch insert, update and delete, plus clearAll and compact. Some lookups by id return
 * only one or two fields, such as status and path or name and path, as a Pair instead of the whole
 * record. Implementations decide how records are kept.
 */
package funu;

import android.util.Pair;

import com.talnero.core.lang.ContentType;
import com.talnero.download.task.DownloadRecord;

import java.util.List;

public interface DownloadRecordStore {

    int countSince(ContentType contentType, long i);

    String getPathById(String id);

    List<DownloadRecord> queryRecent(int count);

    List<DownloadRecord> getRecordsByType(ContentType contentType);

    List<DownloadRecord> getRecordsByStatus(DownloadRecord.Status status, boolean careSize);

    void clearAll();

    void insert(DownloadRecord downloadRecord);

    void updateProgress(String id, int status);

    void insertAll(List<DownloadRecord> downloadRecords);

    int count();

    DownloadRecord getRecordById(String id);

    List<DownloadRecord> getActiveByType(ContentType contentType);

    void update(DownloadRecord downloadRecord);

    int getTotalCount();

    DownloadRecord getRecordByUrl(String url);

    List<DownloadRecord> getCompletedByType(ContentType contentType);

    void delete(DownloadRecord downloadRecord);

    int countByType(ContentType contentType);

    Pair<DownloadRecord.Status, String> getStatusAndPath(String id);

    void compact();

    Pair<String, String> getNameAndPath(String id);

    DownloadRecord.Status getDownloadStatus(String id);
}
