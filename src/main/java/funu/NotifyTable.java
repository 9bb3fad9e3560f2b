/*
 * SQL helpers for the notification table VN. They hold the column name constants and can create
 * the table, drop it, or run a rename-copy-drop upgrade that rebuilds VN with the current schema.
 */
package funu;

import android.database.sqlite.SQLiteDatabase;

public class NotifyTable {
    public static String notifyId = "notify_id";
    public static String itemId = "item_id";
    public static String thumbUrl = "thumb_url";
    public static String title = "title";
    public static String content = "content";
    public static String ticker = "ticker";
    public static String type = "type";
    public static String validTime = "valid_time";
    public static String extra = "extra";
    public static String status = "status";
    public static String shows = "shows";
    /**
     * notify_id is the primary key, so two rows cannot share one notification id.
     */
    private static final String createTableSql = "" +
            "CREATE TABLE IF NOT EXISTS VN ( "
                + notifyId + " TEXT PRIMARY KEY, "
                + itemId + " TEXT, "
                + thumbUrl + " TEXT, "
                + title + " TEXT, "
                + content + " TEXT, "
                + ticker + " TEXT, "
                + type + " TEXT, "
                + validTime + " LONG, "
                + extra + " TEXT, "
                + status + " INTEGER, "
                + shows + " INTEGER"
                + ");";

    public static void dropTable(SQLiteDatabase db) {
        // Has no IF EXISTS clause, so this fails when VN is absent.
        String sql = "DROP TABLE VN";
        db.execSQL(sql);
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL(createTableSql);
    }

    public static void upgradeTable(SQLiteDatabase db) {
        String alterSql = "ALTER TABLE VN RENAME TO VN_tmp;";
        db.execSQL(alterSql);
        db.execSQL(createTableSql);
        // SELECT * maps columns by position, so VN_tmp must have the same column count and order
        // as the new VN.
        String insertSql = "INSERT INTO VN SELECT * FROM VN_tmp;";
        db.execSQL(insertSql);
        String dropSql = "DROP TABLE VN_tmp";
        db.execSQL(dropSql);
    }
}
