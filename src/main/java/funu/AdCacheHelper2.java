/*
 * Opens a version-1 SQLite database named adcache holding one table of cached ad entries, each
 * with a unique key plus p_id, body, expire and sdk_v columns. The table is created on first open,
 * and the same IF NOT EXISTS statement runs again on upgrade. deleteCacheEntry removes rows by
 * key.
 */
package funu;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 广告cache helper
 */
public class AdCacheHelper2 extends SQLiteOpenHelper {
    public AdCacheHelper2(Context context) {
        super(context, "adcache", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        sQLiteDatabase.execSQL(
                "CREATE TABLE IF NOT EXISTS sharemob_ad_cache (key TEXT NOT NULL UNIQUE," +
                        "p_id TEXT NOT NULL," +
                        "body TEXT," +
                        "expire INTEGER NOT NULL DEFAULT 0," +
                        "sdk_v TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int oldVersion, int newVersion) {
        // An existing table is left with its old columns and rows, because the create statement
        // skips tables that already exist.
        onCreate(sQLiteDatabase);
    }

    public boolean deleteCacheEntry(String key) {
        try {
            getWritableDatabase().delete("sharemob_ad_cache",
                    "key=?", new String[] {key});
            return true;
        } catch (Exception e) {
            AppLogger.error("AdCacheHelper", e);
            return false;
        }
    }
}
