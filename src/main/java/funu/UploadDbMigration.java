package funu;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Brings an upload store of an older version to the current tables: each table is made anew in
 * its current form, keeping its rows' values in the columns that both forms have.
 */
final class UploadDbMigration {

    static void upgradeFromV1(SQLiteDatabase db) {
        rebuild(db);
    }

    static void upgradeFromV2(SQLiteDatabase db) {
        rebuild(db);
    }

    static void upgradeFromV3(SQLiteDatabase db) {
        rebuild(db);
    }

    private static void rebuild(SQLiteDatabase db) {
        String[] tables = {"upload_file", "multipart_upload"};
        for (String table : tables) {
            db.execSQL("DROP TABLE IF EXISTS " + table + "_old");
            if (!columns(db, table).isEmpty()) {
                db.execSQL("ALTER TABLE " + table + " RENAME TO " + table + "_old");
            }
        }
        UploadDatabase.getInstance().onCreate(db);
        for (String table : tables) {
            List<String> kept = columns(db, table + "_old");
            kept.retainAll(columns(db, table));
            if (!kept.isEmpty()) {
                String names = TextUtils.join(",", kept);
                db.execSQL("INSERT INTO " + table + " (" + names + ") SELECT " + names + " FROM " + table + "_old");
            }
            db.execSQL("DROP TABLE IF EXISTS " + table + "_old");
        }
    }

    private static List<String> columns(SQLiteDatabase db, String table) {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            }
        }
        return names;
    }

    private UploadDbMigration() {
    }
}
