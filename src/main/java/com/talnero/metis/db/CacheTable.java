package com.talnero.metis.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The event upload queue: one row a cached event, kept until the upload that carries it succeeds
 * or it expires.
 */
public class CacheTable extends SQLiteOpenHelper {
    public static final String TABLE = "metis_cache";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_NAMESPACE = "namespace";
    public static final String COLUMN_KEY = "cache_key";
    public static final String COLUMN_PRIORITY = "priority";
    public static final String COLUMN_EXPIRE_TIME = "expire_time";
    public static final String COLUMN_VALUE = "value";
    public static final String COLUMN_SIZE = "size";

    public CacheTable(Context context) {
        super(context, "metis.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_NAMESPACE + " TEXT, " + COLUMN_KEY + " TEXT, " + COLUMN_PRIORITY + " INTEGER, "
                + COLUMN_EXPIRE_TIME + " INTEGER, " + COLUMN_VALUE + " TEXT, " + COLUMN_SIZE + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores the record and returns it with the id the table gave it. */
    public synchronized CacheRecord save(CacheRecord record) {
        long id = getWritableDatabase().insert(TABLE, null, record.toContentValues());
        return CacheRecord.fromRow((int) id, record.namespace, record.key, record.priority, record.expireTime,
                record.value, record.size);
    }

    public synchronized void remove(CacheRecord record) {
        getWritableDatabase().delete(TABLE, COLUMN_ID + " = ?", new String[]{String.valueOf(record.id)});
    }

    /** Drops the expired records, then returns up to limit of the rest, oldest first. */
    public synchronized List<CacheRecord> load(int limit) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE, COLUMN_EXPIRE_TIME + " < ?", new String[]{String.valueOf(System.currentTimeMillis())});
        List<CacheRecord> records = new ArrayList<>();
        try (Cursor c = db.query(TABLE, null, null, null, null, null, COLUMN_ID, String.valueOf(limit))) {
            while (c.moveToNext()) {
                records.add(CacheRecord.fromRow(c.getInt(c.getColumnIndexOrThrow(COLUMN_ID)),
                        c.getString(c.getColumnIndexOrThrow(COLUMN_NAMESPACE)),
                        c.getString(c.getColumnIndexOrThrow(COLUMN_KEY)),
                        c.getInt(c.getColumnIndexOrThrow(COLUMN_PRIORITY)),
                        c.getLong(c.getColumnIndexOrThrow(COLUMN_EXPIRE_TIME)),
                        c.getString(c.getColumnIndexOrThrow(COLUMN_VALUE)),
                        c.getLong(c.getColumnIndexOrThrow(COLUMN_SIZE))));
            }
        }
        return records;
    }
}
