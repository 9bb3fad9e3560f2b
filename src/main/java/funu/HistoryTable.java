/*
 * Creates table HI, if it is absent, with an autoincrement integer id and a text item_id.
 */
package funu;

import android.database.sqlite.SQLiteDatabase;

public class HistoryTable {
    public static String idColumn = "id";
    public static String itemIdColumn = "item_id";
    /**
     * Built at class load, so later changes to the column name fields do not reach it.
     */
    private static final String createTableSql = "CREATE TABLE IF NOT EXISTS HI ( " +
            HistoryTable.idColumn  + " INTEGER PRIMARY KEY AUTOINCREMENT , " +
            HistoryTable.itemIdColumn + " TEXT " +
            ");";

    public static void createTable(SQLiteDatabase db) {
        db.execSQL(createTableSql);
    }
}
