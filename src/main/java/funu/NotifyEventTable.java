/*
 * Holds the column names and creation SQL for a notification event table named RT.
 */
package funu;

import android.database.sqlite.SQLiteDatabase;

public class NotifyEventTable {
    public static String NOTIFY_ID = "notify_id";
    public static String EVENT_NAME = "event_name";
    public static String EVENT_TIME = "event_time";
    public static String EXTRA = "extra";
    /**
     * Built once at class load from the column fields above; IF NOT EXISTS makes repeated
     * createTable calls harmless.
     */
    private static final String CREATE_TABLE_SQL =
            "CREATE TABLE IF NOT EXISTS RT ( " + NOTIFY_ID + " TEXT, " + EVENT_NAME + " TEXT, " + EVENT_TIME + " LONG, " + EXTRA + " TEXT );";

    public static void createTable(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }
}
