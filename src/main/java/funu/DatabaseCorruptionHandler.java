/*
 * Database error handler that holds the Request it was created for, available to its corruption
 * callback.
 */
package funu;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

class DatabaseCorruptionHandler implements DatabaseErrorHandler {
    final Request helper;

    DatabaseCorruptionHandler(Request helper1) {
        helper = helper1;
    }

    @Override
    public void onCorruption(SQLiteDatabase sqlitedatabase) {
    }
}
