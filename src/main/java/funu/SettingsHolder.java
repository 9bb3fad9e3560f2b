package funu;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnero.content.base.ContentItem;
import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;
import com.talnero.core.lang.ContentType;
import com.talnero.download.task.DownloadRecord;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The download center's records: kept in the "download_records" preferences, one JSON entry a
 * record under its download id, and held in memory once read. The download engine saves its
 * records here; the download page lists, retries and deletes them.
 */
public class SettingsHolder {
    private static final String TAG = "DownloadRecords";
    private static final SettingsHolder INSTANCE = new SettingsHolder();

    private Map<String, DownloadRecord> records;

    public static SettingsHolder getInstance() {
        return INSTANCE;
    }

    /** Saves a new or changed record, its item kept as its type's item (a video's as a VideoContent). */
    public synchronized void saveRecord(DownloadRecord record) {
        record.setContentItem(record.toContentItem((ContentType) null));
        load().put(record.getDownloadId(), record);
        prefs().edit().putString(record.getDownloadId(), toJson(record).toString()).apply();
    }

    /** The records of a content type, of every type for null, in the order they were saved. */
    public synchronized List<DownloadRecord> listRecords(ContentType type) {
        List<DownloadRecord> list = new ArrayList<>();
        for (DownloadRecord record : load().values()) {
            if (type == null || type == record.getContentType()) {
                list.add(record);
            }
        }
        return list;
    }

    /** The downloads (records) in the status (its value). */
    public synchronized List<com.talnero.download.task.DownloadTask> getTasks(int status) {
        List<com.talnero.download.task.DownloadTask> tasks = new ArrayList<>();
        for (DownloadRecord record : load().values()) {
            if (record.getStatus().value() == status) {
                tasks.add(record);
            }
        }
        return tasks;
    }

    /** The records of a content type that have not completed. */
    public synchronized List<DownloadRecord> listDownloadingRecords(ContentType type) {
        List<DownloadRecord> list = listRecords(type);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getStatus() == DownloadRecord.Status.COMPLETED) {
                list.remove(i);
            }
        }
        return list;
    }

    /** Sets the state of the record whose content has the item id (see DownloadRecord.setState). */
    public synchronized void updateState(String itemId, int state) {
        for (DownloadRecord record : load().values()) {
            if (record.getItem() != null && itemId.equals(record.getItem().getId())) {
                record.setState(state);
                saveRecord(record);
            }
        }
    }

    /** The downloaded file of the item: the path of its completed record, null when it has none. */
    public synchronized String resolve(String itemId) {
        DownloadRecord record = getCompletedRecord(itemId);
        return record == null ? null : record.getFilePath();
    }

    /** The record of the download id, null when there is none. */
    public synchronized DownloadRecord getRecord(String downloadId) {
        return load().get(downloadId);
    }

    /** The item's completed record, null when it has none. */
    public synchronized DownloadRecord getCompletedRecord(String itemId) {
        for (DownloadRecord record : load().values()) {
            if (record.getStatus() == DownloadRecord.Status.COMPLETED && record.getItem() != null
                    && itemId.equals(record.getItem().getId())) {
                return record;
            }
        }
        return null;
    }

    /** Removes the record; its file stays for the caller to delete. */
    public synchronized void deleteRecord(DownloadRecord record) {
        load().remove(record.getDownloadId());
        prefs().edit().remove(record.getDownloadId()).apply();
    }

    /** The status of the record of the download id, null when there is none. */
    public synchronized DownloadRecord.Status getDownloadStatus(String downloadId) {
        DownloadRecord record = load().get(downloadId);
        return record == null ? null : record.getStatus();
    }

    /**
     * Reads the records of the content type again from the store; the records of other types
     * stay the ones in memory.
     */
    public synchronized void reloadRecords(ContentType type) {
        Map<String, DownloadRecord> current = load();
        records = null;
        for (Map.Entry<String, DownloadRecord> entry : load().entrySet()) {
            DownloadRecord kept = current.get(entry.getKey());
            if (kept != null && entry.getValue().getContentType() != type) {
                entry.setValue(kept);
            }
        }
    }

    /** Removes the records of the download center's items, and their files when deleteFiles is set. */
    public synchronized void deleteRecords(Context context, List<DownloadItem> items, boolean deleteFiles) {
        for (DownloadItem item : items) {
            DownloadRecord record = item.getRecord();
            deleteRecord(record);
            if (deleteFiles && record.getFilePath() != null) {
                new java.io.File(record.getFilePath()).delete();
            }
        }
    }

    /** Notes an offline item that was shown while no impression could be reported. */
    public void save(String itemId) {
        addId("offline_shown", itemId);
    }

    /** Notes an offline item that was read (its card was seen). */
    public void record(String itemId) {
        addId("offline_read", itemId);
    }

    private static synchronized void addId(String key, String itemId) {
        SharedPreferences prefs = AppContext.getContext().getSharedPreferences("offline_items", Context.MODE_PRIVATE);
        Set<String> ids = new HashSet<>(prefs.getStringSet(key, new HashSet<String>()));
        ids.add(itemId);
        prefs.edit().putStringSet(key, ids).apply();
    }

    private Map<String, DownloadRecord> load() {
        if (records == null) {
            records = new LinkedHashMap<>();
            for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
                try {
                    records.put(entry.getKey(), fromJson(new JSONObject((String) entry.getValue())));
                } catch (JSONException | RuntimeException e) {
                    Logger.warn(TAG, "skip unreadable record " + entry.getKey() + ": " + e);
                }
            }
        }
        return records;
    }

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("download_records", Context.MODE_PRIVATE);
    }

    private static JSONObject toJson(DownloadRecord record) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", record.getDownloadId());
            json.put("type", record.getContentType().toString());
            json.put("item", record.getItem() == null ? null : record.getItem().toJSON());
            json.put("url", record.getDownloadKey());
            json.put("source", record.getSource());
            json.put("source_type", record.getSourceType());
            json.put("file", record.getFilePath());
            json.put("done", record.getDownloadedSize());
            json.put("total", record.getTotalSize());
            json.put("status", record.getStatus().value());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    private static DownloadRecord fromJson(JSONObject json) throws JSONException {
        ContentType type = ContentType.fromString(json.getString("type"));
        JSONObject item = json.optJSONObject("item");
        DownloadRecord record = new DownloadRecord(json.getString("id"), type,
                item == null ? null : new ContentItem(type, item), json.optString("url", null),
                json.optString("source", null), json.optString("source_type", null));
        record.setContentItem(record.loadItem());
        record.setFilePath(json.optString("file", null));
        record.setProgress(json.optLong("done"), json.optLong("total"));
        record.setState(json.optInt("status"));
        return record;
    }
}
