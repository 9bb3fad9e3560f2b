package funu;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talnero.ads.reserve.db.ReserveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The reservation database ("reserve.db"): one row per reserved app.
 */
class ReserveDbHelper extends SQLiteOpenHelper {
    final Store store = new Store();

    ReserveDbHelper(Context context) {
        super(context, "reserve.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS reserve (record_id INTEGER PRIMARY KEY, business_id TEXT,"
                + " package_name TEXT, status TEXT, booked INTEGER, release_time INTEGER, download_url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    /** The reserve table's rows as reservations. */
    static class Store {
        /** Stores the reservation, replacing its row once it has one; false if the write failed. */
        boolean write(SQLiteDatabase db, ReserveInfo info) {
            ContentValues values = new ContentValues();
            if (info.recordId != 0) {
                values.put("record_id", info.recordId);
            }
            values.put("business_id", info.businessId);
            values.put("package_name", info.packageName);
            values.put("status", info.status.name());
            values.put("booked", info.booked ? 1 : 0);
            values.put("release_time", info.releaseTime);
            values.put("download_url", info.downloadUrl);
            long row = db.insertWithOnConflict("reserve", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            if (row == -1) {
                return false;
            }
            info.recordId = row;
            return true;
        }

        List<ReserveInfo> readAll(SQLiteDatabase db) {
            List<ReserveInfo> infos = new ArrayList<>();
            try (Cursor c = db.query("reserve", null, null, null, null, null, null)) {
                while (c.moveToNext()) {
                    ReserveInfo info = new ReserveInfo();
                    info.recordId = c.getLong(c.getColumnIndexOrThrow("record_id"));
                    info.businessId = c.getString(c.getColumnIndexOrThrow("business_id"));
                    info.packageName = c.getString(c.getColumnIndexOrThrow("package_name"));
                    info.status = ReserveInfo.AppStatus.valueOf(c.getString(c.getColumnIndexOrThrow("status")));
                    info.booked = c.getInt(c.getColumnIndexOrThrow("booked")) != 0;
                    info.releaseTime = c.getLong(c.getColumnIndexOrThrow("release_time"));
                    info.downloadUrl = c.getString(c.getColumnIndexOrThrow("download_url"));
                    infos.add(info);
                }
            }
            return infos;
        }
    }
}
