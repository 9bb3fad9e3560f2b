package funu;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talnero.component.history.data.HistoryRecord;
import com.talnero.content.item.VideoContent;
import com.talnero.content.item.online.OnlineItemUtils;
import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's history on the device: the "record" table of the "history.db" database, one row a
 * record (its id, module, item type, data as JSON, time, and whether it was synced).
 */
public class HistoryStore {
    private static final String TAG = "HistoryStore";

    final SQLiteOpenHelper mDbHelper = new DbHelper(AppContext.getContext());

    /**
     * The records, newest first: of the module and item type where those are given, opened before
     * the given time where that is given, at most limit of them where limit is positive.
     */
    public synchronized List<HistoryRecord> listHistoryRecord(String module, String itemType, Long before, int limit) {
        StringBuilder where = new StringBuilder("1 = 1");
        List<String> args = new ArrayList<>();
        if (module != null) {
            where.append(" AND module = ?");
            args.add(module);
        }
        if (itemType != null) {
            where.append(" AND item_type = ?");
            args.add(itemType);
        }
        if (before != null) {
            where.append(" AND time < ?");
            args.add(String.valueOf(before));
        }
        List<HistoryRecord> records = new ArrayList<>();
        Cursor cursor = mDbHelper.getReadableDatabase().query("record", null, where.toString(),
                args.toArray(new String[0]), null, null, "time DESC", limit > 0 ? String.valueOf(limit) : null);
        try {
            while (cursor.moveToNext()) {
                HistoryRecord record = fromCursor(cursor);
                if (record != null) {
                    records.add(record);
                }
            }
        } finally {
            cursor.close();
        }
        return records;
    }

    /**
     * Keeps the record, in place of the one of the same module, item type and id: watched again, it
     * moves up. The listeners of "video_history_add" are told.
     */
    public synchronized void addHistoryRecord(HistoryRecord record) {
        mDbHelper.getWritableDatabase().insertWithOnConflict("record", null, toContentValues(record, 0),
                SQLiteDatabase.CONFLICT_REPLACE);
        EventBus.getInstance().post("video_history_add", record);
    }

    public synchronized void deleteHistoryRecord(HistoryRecord record) {
        mDbHelper.getWritableDatabase().delete("record", "module = ? AND item_type = ? AND id = ?",
                new String[]{record.getModule(), record.getItemType(), record.getId()});
    }

    /** The row of a record; synced is 1 once the record has been sent to the account's history. */
    ContentValues toContentValues(HistoryRecord record, int synced) {
        ContentValues values = new ContentValues();
        values.put("id", record.getId());
        values.put("module", record.getModule());
        values.put("item_type", record.getItemType());
        values.put("data", record.toJSON().toString());
        values.put("online", record instanceof VideoHistoryRecord
                && ((VideoHistoryRecord) record).getContent().isOnline() ? 1 : 0);
        values.put("time", record.getTime());
        values.put("synced", synced);
        return values;
    }

    /** The record of a row; null for a kind of record this store can't read. */
    private static HistoryRecord fromCursor(Cursor cursor) {
        String itemType = cursor.getString(cursor.getColumnIndexOrThrow("item_type"));
        if (!VideoHistoryRecord.ITEM_TYPE.equals(itemType)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(cursor.getString(cursor.getColumnIndexOrThrow("data")));
            boolean online = cursor.getInt(cursor.getColumnIndexOrThrow("online")) == 1;
            VideoContent content = online ? new OnlineItemUtils(json) : new VideoContent(json);
            return new VideoHistoryRecord(content, cursor.getLong(cursor.getColumnIndexOrThrow("time")));
        } catch (JSONException e) {
            Logger.w(TAG, "skip unreadable record: " + e);
            return null;
        }
    }

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, "history.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE record (id TEXT NOT NULL, module TEXT NOT NULL, item_type TEXT NOT NULL,"
                    + " data TEXT, online INTEGER, time INTEGER, synced INTEGER,"
                    + " PRIMARY KEY (module, item_type, id))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
