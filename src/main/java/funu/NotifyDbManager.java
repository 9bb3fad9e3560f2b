/*
 * Process-wide SQLite store for video notifications, the history of item ids, and queued report
 * events. It is kept in tables VN, HI and RT, whose columns come from NotifyTable, HistoryTable
 * and NotifyEventTable. Every public method opens the database through the shared DbHelper,
 * catches and logs failures, and returns an empty list, null or false instead of throwing.
 * Multi-row writes run in one transaction, so a failure part way leaves none of that call's rows
 * applied. queryHistory and clearExpired are meant to be used together: the timestamp read by the
 * first sets the pruning point for the second.
 */
package funu;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.talnero.core.Logger;
import com.talnero.core.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户消息管理器
 */
public class NotifyDbManager {
    /**
     * Volatile so that double-checked locking in getInstance publishes a fully built manager to
     * other threads.
     */
    private volatile static NotifyDbManager instance;
    private DbHelper dbHelper;

    private NotifyDbManager(Context context) {
        dbHelper = new DbHelper(context);
    }

    /**
     * Only the first caller's context builds the helper; contexts passed on later calls are
     * ignored.
     */
    public static NotifyDbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NotifyDbManager.class) {
                if (instance == null) {
                    instance = new NotifyDbManager(context);
                }
            }
        }
        return instance;
    }

    public class DbHelper extends SQLiteOpenHelper {
        static final String DATABASE_NAME = "Notify.db";
        /**
         * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases.
         */
        static final int DATABASE_VERSION = 2;

        DbHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // A fresh database gets all three tables.
            NotifyTable.createTable(db);
            HistoryTable.createTable(db);
            NotifyEventTable.createTable(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only databases older than version 2 are migrated. If migration throws, the notify
            // table is dropped and onCreate runs again, trading stored notifications for a usable
            // schema; a failure during that rebuild is only logged.
            if (oldVersion < 2) {
                try {
                    NotifyTable.upgradeTable(db);
                } catch (Exception e) {
                    //升级失败时删表重建
                    try {
                        if (oldVersion < 2) {
                            NotifyTable.dropTable(db);
                        }
                        onCreate(db);
                    } catch (SQLException e1) {
                        Logger.error("NotifyDbManager", e1);
                    }
                }
            }
        }
    }

    /**
     * Each item adds its notify row and also records its itemId in history, so anything inserted
     * here is already in history. The loop is one transaction, so if one insert throws, every row
     * from this call is rolled back.
     */
    public void insertVideoNotifies(List<VideoNotifyItem> notifyItems) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            for (VideoNotifyItem item : notifyItems) {
                db.insert("VN", null, item.toContentValues());
                ContentValues values = new ContentValues();
                values.put(HistoryTable.itemIdColumn, item.itemId);
                db.insert("HI", null, values);
            }
            db.setTransactionSuccessful();
        } catch (Throwable e) {
            Logger.error("NotifyDbManager", "insertVideoNotifyDatas e = ", e);
        } finally {
            // endTransaction must run even after an exception. Without setTransactionSuccessful,
            // it rolls the work back, and its own failure is swallowed so the original one stays
            // the logged one.
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Exception e) {
                }
            }
        }
    }

    public List<VideoNotifyItem> queryValidVideoNotifies(int limit) {
        // Valid means the expiry time is not yet past: a row whose validTime equals the current
        // time still counts.
        String selection = NotifyTable.validTime + " >= ? ";
        String[] selectionArgs = {
                String.valueOf(System.currentTimeMillis())
        };
        return queryVideoNotifies(selection, selectionArgs, limit);
    }

    /**
     * The lookup and the insert share one transaction, so an id is added to history only when no
     * row with it exists yet. Calling this twice with the same id leaves a single row.
     */
    public void saveHistoryIfAbsent(String itemId) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            String selection = HistoryTable.itemIdColumn + " = ? ";
            cursor = db.query("HI", null, selection, new String[]{itemId}, null, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                ContentValues values = new ContentValues();
                values.put(HistoryTable.itemIdColumn, itemId);
                db.insert("HI", null, values);
            }
            db.setTransactionSuccessful();
        } catch (Throwable e) {
            Logger.error("NotifyDbManager", "insertVideoNotifyDatas e = ", e);
        } finally {
            Utils.close(cursor);
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Rows come back soonest-expiring first, up to limit. Rows with an empty title or itemId are
     * dropped after the limit is applied, so asking for 5 may return fewer than 5 items even when
     * more valid rows exist further on. Any error gives the rows collected so far.
     */
    private List<VideoNotifyItem> queryVideoNotifies(String selection, String[] selectionArgs, int limit) {
        List<VideoNotifyItem> notifyItems = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.query("VN", null, selection, selectionArgs
                    , null, null, NotifyTable.validTime + " ASC", String.valueOf(limit));
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    VideoNotifyItem item = new VideoNotifyItem(cursor);
                    if (!TextUtils.isEmpty(item.title)
                            && !TextUtils.isEmpty(item.itemId)) {
                        //过滤条件
                        notifyItems.add(item);
                    }
                    cursor.moveToNext();
                }
            }
        } catch (Throwable e) {
            Logger.error("NotifyDbManager", "queryVideoNotifyData e = ", e);
        } finally {
            Utils.close(cursor);
        }
        return notifyItems;
    }

    public List<VideoNotifyItem> queryPendingVideoNotifies(int pageType, int limit) {
        // Matches unexpired rows whose status column equals the given pageType value.
        String selection = NotifyTable.validTime + " >= ?  AND " +
                NotifyTable.status + " = ?";
        String[] selectionArgs = {
                String.valueOf(System.currentTimeMillis()),
                String.valueOf(pageType)
        };
        return queryVideoNotifies(selection, selectionArgs, limit);
    }

    /**
     * An empty key returns null without touching the database. Otherwise the first matching row
     * with a non-empty itemId is returned; the title is not checked here.
     */
    public VideoNotifyItem queryVideoNotifyByKey(String notifyKey) {
        if (TextUtils.isEmpty(notifyKey)) {
            return null;
        }
        VideoNotifyItem notifyItem = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            String selection = NotifyTable.notifyId + " = ? ";
            String[] selectionArgs = {
                    notifyKey
            };
            cursor = db.query("VN", null, selection, selectionArgs
                    , null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    VideoNotifyItem item = new VideoNotifyItem(cursor);
                    if (!TextUtils.isEmpty(item.itemId)) {
                        //过滤条件
                        notifyItem = item;
                        break;
                    }
                    cursor.moveToNext();
                }
            }
        } catch (Throwable e) {
            Logger.error("NotifyDbManager", "queryVideoNotifyData e = ", e);
        } finally {
            Utils.close(cursor);
        }
        return notifyItem;
    }

    public VideoNotifyItem queryNextVideoNotify(int status, int maxShow) {
        VideoNotifyItem notifyItem = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Both values are ints and are concatenated straight into the SQL text. For example,
            // status 1 and maxShow 3 select rows with status 1 shown fewer than 3 times.
            String selection = NotifyTable.status + " = " + String.valueOf(status)
                    + " AND " + NotifyTable.shows + " < " + String.valueOf(maxShow);
            // There is no ORDER BY, so which qualifying row comes first is up to SQLite; the first
            // one with both title and itemId wins.
            cursor = db.query("VN", null, selection, null
                    , null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    VideoNotifyItem item = new VideoNotifyItem(cursor);
                    if (!TextUtils.isEmpty(item.title)
                            && !TextUtils.isEmpty(item.itemId)) {
                        //过滤条件
                        notifyItem = item;
                        break;
                    }
                    cursor.moveToNext();
                }
            }
        } catch (Throwable e) {
            Logger.error("NotifyDbManager", "queryVideoNotifyData e = ", e);
        } finally {
            Utils.close(cursor);
        }
        return notifyItem;
    }

    /**
     * Returns up to limit queued events, oldest event time first. Unlike the other queries, this
     * one catches Exception rather than Throwable, so an Error still propagates.
     */
    public List<ReportEvent> queryReportStatuses(int limit) {
        List<ReportEvent> reportStatuses = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.query("RT", null, null, null
                    , null, null, NotifyEventTable.EVENT_TIME + " ASC", String.valueOf(limit));
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    ReportEvent reportStatus = new ReportEvent(cursor);
                    reportStatuses.add(reportStatus);
                    cursor.moveToNext();
                    Logger.debug("NotifyDbManager", "queryReportStatus  reportStatus = " + reportStatus.toString());
                }
            }
        } catch (Exception e) {
            Logger.error("NotifyDbManager", "queryReportStatus e = ", e);
        } finally {
            Utils.close(cursor);
        }
        return reportStatuses;
    }

    public void insertVideoNotify(VideoNotifyItem notifyItem) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // replace rather than insert, so a row that clashes on a unique key is overwritten
            // instead of making the insert fail.
            db.replace("VN", null, notifyItem.toContentValues());
        } catch (Throwable e) {
            Logger.error("NotifyDbManager", "insertVideoNotifyDatas e = ", e);
        }
    }

    /**
     * The result reports only whether an exception occurred: deleting an id that matches no row
     * still returns true.
     */
    public boolean deleteVideoNotify(String notifyId) {
        boolean result = true;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String selection = NotifyTable.notifyId + " = ? ";
            String[] whereArgs = {notifyId};
            db.delete("VN", selection, whereArgs);
        } catch (Throwable e) {
            result = false;
            Logger.error("NotifyDbManager", "deleteVideoNotifyItem e = ", e);
        }
        return result;
    }

    public TimedStringList queryHistory(int limit) {
        TimedStringList timedStringList = new TimedStringList();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.query("HI", null, null, null
                    , null, null, HistoryTable.idColumn + " DESC ", String.valueOf(limit));
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    // Overwritten on every row, so it ends as the id of the last row read. That is
                    // the oldest of the newest limit rows: with ids 1 to 10 and limit 3, it ends
                    // as 8.
                    timedStringList.timestamp = cursor.getLong(cursor.getColumnIndex(HistoryTable.idColumn));
                    timedStringList.entries.add(cursor.getString(cursor.getColumnIndex(HistoryTable.itemIdColumn)));
                    cursor.moveToNext();
                }
            }
        } catch (Throwable e) {
            Logger.error("NotifyDbManager", "queryVideoNotifyData e = ", e);
        } finally {
            Utils.close(cursor);
        }
        return timedStringList;
    }

    /**
     * Deletes notifications that have expired, then history rows older than the cut-off from
     * queryHistory. With the earlier example, cut-off 8 removes ids 1 to 7 and keeps the newest
     * three. A timestamp of -1, or a null list, leaves history untouched.
     */
    public void clearExpired(TimedStringList timedStringList) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            db.delete("VN", NotifyTable.validTime + " < ? ",
                    new String[]{String.valueOf(System.currentTimeMillis())});
            db.delete("VN", NotifyTable.validTime + " < ? ",
                    new String[]{String.valueOf(0)});

            if (timedStringList != null && timedStringList.timestamp != -1) {
                db.delete("HI", HistoryTable.idColumn + " < ? ",
                        new String[]{String.valueOf(timedStringList.timestamp)});
            }

            db.setTransactionSuccessful();
        } catch (Throwable e) {
            Logger.error("NotifyDbManager", "insertVideoNotifyDatas e = ", e);
        } finally {
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Exception e) {
                }
            }
        }
    }

    public void insertReportStatus(ReportEvent reportStatus) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.insert("RT", null, reportStatus.toContentValues());
        } catch (Exception e) {
            Logger.error("NotifyDbManager", "insertReportStatus e = ", e);
        }
    }

    /**
     * Each event is matched by notifyId and eventName together, so every queued row sharing that
     * pair is removed. All deletes share one transaction.
     */
    public void deleteReportStatuses(List<ReportEvent> reportStatuses) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            for (ReportEvent reportStatus : reportStatuses) {
                db.delete("RT", NotifyEventTable.NOTIFY_ID + " =? AND " + NotifyEventTable.EVENT_NAME + " =? "
                        , new String[]{reportStatus.notifyId, reportStatus.eventName});
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.error("NotifyDbManager", "insertVideoNotifyDatas e = ", e);
        } finally {
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Exception e) {
                }
            }
        }
    }
}
