/*
 * Holds the SQL that creates the loader_tracker table, if absent, with id, host URL, post data and
 * timestamp columns.
 */
package funu;

public class LoaderTrackerSchema {
    private static final String TABLE_NAME = "loader_tracker";
    public static String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME
            + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "host_url TEXT,"
            + "post_data TEXT,"
            + "timestamp LONG"
            + " )";
}
