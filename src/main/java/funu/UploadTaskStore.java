/*
 * Persists upload entities as rows of the upload_file table through a SQLiteOpenHelper and
 * rebuilds them on read. Writes map each entity to columns with toContentValues. Each read runs a
 * query sorted by create_time descending and converts every row through cursorToTask, which packs
 * the columns into a JSONObject for the UploadEntity constructor. addTask updates existing
 * uncompleted rows for a file path instead of inserting another, and getSentBytes and
 * getTaskStatus look only at the newest row. All database work holds this store's monitor.
 */
package funu;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.talnero.core.Logger;
import com.talnero.core.utils.Utils;
import com.talnero.upload.model.UploadEntity;
import com.talnero.upload.model.UploadTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadTaskStore implements UploadTaskRepository {

    private static final String TAG = "UploadFileStore";
    private final SQLiteOpenHelper dbHelper;
    /**
     * Reassigned from the helper at the start of every operation, always while holding the store's
     * monitor.
     */
    private SQLiteDatabase database;

    UploadTaskStore(SQLiteOpenHelper helper) {

        dbHelper = helper;

    }

    /**
     * Column names here must match the ones cursorToTask reads and the JSON keys it builds. The
     * key column stores getPath(), and booleans are stored as 1 or 0. getRequest() and its
     * getContentType() must be non-null, since both are dereferenced.
     */
    private ContentValues toContentValues(UploadEntity entity) {
        ContentValues values = new ContentValues();
        values.put("key", entity.getPath());
        values.put("tag", entity.getTag());
        values.put("upload_url", entity.getUploadUrl());
        values.put("upload_source", entity.getUploadSource());
        values.put("file_path", entity.getRequest().getFilePath());
        values.put("content_type", entity.getRequest().getContentType().toString());
        values.put("business_type", entity.getRequest().getBusinessType());
        values.put("business_id", entity.getRequest().getBusinessId());
        values.put("cloud_path", entity.getCloudPath());
        values.put("status", entity.getStatus());
        values.put("create_time", entity.getCreateTime());
        values.put("expire_time", entity.getExpireTime());
        values.put("file_size", entity.getFileSize());
        values.put("allow_bg_upload", entity.getRequest().isAllowBgUpload() ? 1 : 0);
        values.put("allow_retry", entity.getRequest().isAllowRetry() ? 1 : 0);
        values.put("retry_times", entity.getRequest().getMaxRetryTimes());

        values.put("is_multipart_upload", entity.isMultipartUpload() ? 1 : 0);
        values.put("part_cnt", entity.getPartCnt());
        values.put("content_md5s", entity.getContentMd5s());
        values.put("etags", entity.getEtags());
        values.put("file_content_type", entity.getContentType());
        values.put("download_url", entity.getDownloadUrl());
        values.put("md5", entity.getMd5());

        return values;
    }

    @Override
    public synchronized long addTask(UploadEntity item) {
        if (item == null || item.getRequest() == null || TextUtils.isEmpty(item.getRequest().getFilePath())) {
            Logger.info(TAG, "add item fail , file path is null");
            return -1;
        } else {
            String filePath = item.getRequest().getFilePath();
            Logger.debug(TAG, "add item: filePath is " + item.getRequest().getFilePath());
            List<UploadEntity> items = findUncompletedTasks(item.getRequest().getFilePath());
            if (items.size() > 0) {
                int row = updateTask(items.get(0));
                Logger.debug(TAG, "add item ,but has one ,so update item first one " + item.getRequest().getFilePath());
                return row;
            }
            long row = -1;
            // Java monitors are reentrant, so locking this again inside the synchronized method
            // does not block.
            synchronized (this) {
                try {
                    database = dbHelper.getWritableDatabase();
                    ContentValues e = toContentValues(item);
                    // SQLiteDatabase.insert itself returns -1 on failure. Exceptions from opening
                    // the database or mapping the entity are logged and also leave row at -1.
                    row = database.insert("upload_file", (String) null, e);
                    Logger.debug(TAG, "add item : success " + filePath + " , row is " + row);
                } catch (Exception e) {
                    Logger.error(TAG, "add item : failed! " + filePath, e);
                }
            }
            return row;
        }
    }

    @Override
    public int updateTask(UploadEntity entity) {
        synchronized (this) {
            if (entity == null || TextUtils.isEmpty(entity.getRequest().getFilePath())) {
                Logger.error(TAG, "update item failed, filePath is null");
                return -1;
            }
            String whereClause = FormatUtils.format("%s = ? AND %s != ?", "file_path", "status");
            String[] whereArgs = new String[]{entity.getRequest().getFilePath(), String.valueOf(UploadTask.Status.Completed.toInt())};
            synchronized (this) {
                try {
                    database = dbHelper.getWritableDatabase();
                    int row = database.update("upload_file", toContentValues(entity), whereClause, whereArgs);
                    Logger.debug(TAG, "update item success , filePath " + entity.getRequest().getFilePath() + ", status : " + UploadTask.Status.fromInt(entity.getStatus()));
                    return row;
                } catch (SQLiteException e) {
                    Logger.warn(TAG, "update entity failed!", e);
                    return -1;
                }
            }
        }
    }

    /**
     * Lists the path's rows whose status is not Completed, newest create_time first. The list is
     * empty when nothing matches or the query throws SQLiteException, and rows that fail
     * conversion are left out.
     */
    public List<UploadEntity> findUncompletedTasks(String filePath) {
        List<UploadEntity> list = new ArrayList<UploadEntity>();
        String selection = FormatUtils.format("%s = ? AND %s != ?", "file_path", "status");
        String[] selectionArgs = new String[]{filePath, String.valueOf(UploadTask.Status.Completed.toInt())};
        synchronized (this) {
            Cursor cursor = null;
            try {
                database = dbHelper.getReadableDatabase();
                cursor = database.query("upload_file", null, selection, selectionArgs, null, null, FormatUtils.format(" %s DESC", "create_time"));
                // moveToFirst is false for an empty result, so the do-while body never runs on an
                // empty cursor.
                if (cursor.moveToFirst()) {
                    do {
                        UploadEntity taskCard = cursorToTask(cursor);
                        if (taskCard != null) {
                            list.add(taskCard);
                        }
                    } while (cursor.moveToNext());
                }
            } catch (SQLiteException e) {
                Logger.warn(TAG, "findTaskByFilePath list " + filePath + " items failed! ", e);
            } finally {
                Utils.close(cursor);
            }
            return list;
        }
    }

    @Override
    public List<UploadEntity> findCompletedTasks(String filePath) {
        List<UploadEntity> list = new ArrayList<UploadEntity>();
        String selection = FormatUtils.format("%s = ? AND %s = ? AND %s is NOT NULL", "file_path", "status", "upload_url");
        String[] selectionArgs = new String[]{filePath, String.valueOf(UploadTask.Status.Completed.toInt())};
        synchronized (this) {
            Cursor cursor = null;
            try {
                database = dbHelper.getReadableDatabase();
                cursor = database.query("upload_file", null, selection, selectionArgs, null, null, FormatUtils.format(" %s DESC", "create_time"));
                if (cursor.moveToFirst()) {
                    do {
                        UploadEntity taskCard = cursorToTask(cursor);
                        if (taskCard != null) {
                            list.add(taskCard);
                        }
                    } while (cursor.moveToNext());
                }
            } catch (SQLiteException e) {
                Logger.warn("UploadFileStore", "findTaskByFilePath list " + filePath + " items failed! ", e);
            } finally {
                Utils.close(cursor);
            }
            return list;
        }
    }

    @Override
    public List<UploadEntity> getTasksByTag(String tag) {
        return query(FormatUtils.format("%s = ?", "tag"), tag);
    }

    /** The file's size once it was sent (uploaded or completed), else 0. */
    @Override
    public long getSentBytes(UploadEntity entity) {
        List<UploadEntity> rows = query(FormatUtils.format("%s = ?", "file_path"), entity.getRequest().getFilePath());
        // Only the newest row counts. If it is Uploaded with file_size 2048 the result is 2048,
        // but an older Completed row is ignored whenever the newest row has any other status.
        int status = rows.isEmpty() ? -1 : rows.get(0).getStatus();
        boolean sent = status == UploadTask.Status.Uploaded.toInt() || status == UploadTask.Status.Completed.toInt();
        return sent ? rows.get(0).getFileSize() : 0;
    }

    /** The status of the file's newest row, or -1 when the store has none. */
    @Override
    public int getTaskStatus(UploadEntity entity) {
        List<UploadEntity> rows = query(FormatUtils.format("%s = ?", "file_path"), entity.getRequest().getFilePath());
        return rows.isEmpty() ? -1 : rows.get(0).getStatus();
    }

    /**
     * Shared one-argument query, so selection must hold exactly one ? placeholder, which is bound
     * to arg. The cursor starts before the first row, so moveToNext visits every row and an empty
     * result simply skips the loop. On a SQLiteException, the rows collected so far are returned.
     */
    private List<UploadEntity> query(String selection, String arg) {
        List<UploadEntity> list = new ArrayList<UploadEntity>();
        synchronized (this) {
            Cursor cursor = null;
            try {
                database = dbHelper.getReadableDatabase();
                cursor = database.query("upload_file", null, selection, new String[]{arg}, null, null, FormatUtils.format(" %s DESC", "create_time"));
                while (cursor.moveToNext()) {
                    UploadEntity entity = cursorToTask(cursor);
                    if (entity != null) {
                        list.add(entity);
                    }
                }
            } catch (SQLiteException e) {
                Logger.warn(TAG, "query " + selection + " failed! ", e);
            } finally {
                // Runs on every path, including after an exception, so the cursor is never left
                // open by this method.
                Utils.close(cursor);
            }
        }
        return list;
    }

    /**
     * Reads every column that toContentValues writes and rebuilds the entity through a JSONObject
     * with the same keys. Integer flags become true only when they equal exactly 1. A null string
     * column leaves its key out, because JSONObject.put with a null value removes the mapping. It
     * returns null on JSONException, and every caller here skips null results.
     */
    private UploadEntity cursorToTask(Cursor cursor) {
        String key = cursor.getString(cursor.getColumnIndex("key"));
        String tag = cursor.getString(cursor.getColumnIndex("tag"));
        String uploadUrl = cursor.getString(cursor.getColumnIndex("upload_url"));
        String downloadUrl = cursor.getString(cursor.getColumnIndex("download_url"));
        String uploadSource = cursor.getString(cursor.getColumnIndex("upload_source"));
        String filePath = cursor.getString(cursor.getColumnIndex("file_path"));
        String contentType = cursor.getString(cursor.getColumnIndex("content_type"));
        String businessType = cursor.getString(cursor.getColumnIndex("business_type"));
        String businessId = cursor.getString(cursor.getColumnIndex("business_id"));
        String cloudPath = cursor.getString(cursor.getColumnIndex("cloud_path"));
        int status = cursor.getInt(cursor.getColumnIndex("status"));
        long createTime = cursor.getLong(cursor.getColumnIndex("create_time"));
        long expireTime = cursor.getLong(cursor.getColumnIndex("expire_time"));
        long fileSize = cursor.getLong(cursor.getColumnIndex("file_size"));
        boolean allowbgUpload = cursor.getInt(cursor.getColumnIndex("allow_bg_upload")) == 1 ? true : false;
        boolean allowRetry = cursor.getInt(cursor.getColumnIndex("allow_retry")) == 1 ? true : false;
        int retryTimes = cursor.getInt(cursor.getColumnIndex("retry_times"));
        boolean isMulipartUpload = cursor.getInt(cursor.getColumnIndex("is_multipart_upload")) == 1 ? true : false;
        int partCnt = cursor.getInt(cursor.getColumnIndex("part_cnt"));
        String contentMD5s = cursor.getString(cursor.getColumnIndex("content_md5s"));
        String etags = cursor.getString(cursor.getColumnIndex("etags"));
        String fileCType = cursor.getString(cursor.getColumnIndex("file_content_type"));
        String md5 = cursor.getString(cursor.getColumnIndex("md5"));
        JSONObject json = null;

        try {
            json = new JSONObject();
            json.put("key", key);
            json.put("tag", tag);
            json.put("upload_url", uploadUrl);
            json.put("download_url", downloadUrl);
            json.put("upload_source", uploadSource);
            json.put("file_path", filePath);
            json.put("content_type", contentType);
            json.put("business_type", businessType);
            json.put("business_id", businessId);
            json.put("cloud_path", cloudPath);
            json.put("status", status);
            json.put("create_time", createTime);
            json.put("expire_time", expireTime);
            json.put("file_size", fileSize);
            json.put("allow_bg_upload", allowbgUpload);
            json.put("allow_retry", allowRetry);
            json.put("retry_times", retryTimes);
            json.put("is_multipart_upload", isMulipartUpload);
            json.put("part_cnt", partCnt);
            json.put("content_md5s", contentMD5s);
            json.put("etags", etags);
            json.put("file_content_type", fileCType);
            json.put("md5", md5);
            return new UploadEntity(json);
        } catch (JSONException e) {
            Logger.info(TAG, "convert item from json failed!");
            return null;
        }
    }
}
