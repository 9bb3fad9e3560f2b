/*
 * Holds one SQLite connection's path, id, logging flag and options. It opens the database into a
 * single field that getDatabase and getWritableDatabase both return.
 */
package funu;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

class Request {
    final String path;
    final boolean enableLogging;
    final int connectionId;
    final int options;
    SQLiteDatabase database;
    boolean readOnly;

    Request(String path, int connectionId, boolean enableLogging, int options) {
        this.path = path;
        this.enableLogging = enableLogging;
        this.connectionId = connectionId;
        this.options = options;
    }

    public void close() {
        // Needs an earlier open call; otherwise database is null and this throws.
        this.database.close();
    }

    public SQLiteDatabase getDatabase() {
        return this.database;
    }

    String getLogPrefix() {
        return "[" + getThreadInfo() + "] ";
    }

    String getThreadInfo() {
        Thread t = Thread.currentThread();
        // For example, connection 3 on thread "main" with id 1 gives "3,main(1)", and getLogPrefix
        // gives "[3,main(1)] ".
        return this.connectionId + "," + t.getName() + "(" + t.getId() + ")";
    }

    public SQLiteDatabase getWritableDatabase() {
        return this.database;
    }

    public void openDatabase() {
        this.database = SQLiteDatabase.openDatabase(this.path, null, 0x10000000);
    }

    public void openDatabaseWithUpgrade() {
        // Opens read-only and hands this request to DatabaseCorruptionHandler.
        this.database = SQLiteDatabase.openDatabase(this.path, null, SQLiteDatabase.OPEN_READONLY, new DatabaseCorruptionHandler(this));
    }

    static void deleteDatabase(String path) {
        SQLiteDatabase.deleteDatabase(new File(path));
    }
}
