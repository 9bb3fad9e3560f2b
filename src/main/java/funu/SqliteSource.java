/*
 * Database provider that holds the SQLiteOpenHelper passed in at construction.
 */
package funu;

import android.database.sqlite.SQLiteOpenHelper;

class SqliteSource implements DatabaseProvider {
    final SQLiteOpenHelper helper;


    SqliteSource(SQLiteOpenHelper helper) {
        this.helper = helper;
    }
}
