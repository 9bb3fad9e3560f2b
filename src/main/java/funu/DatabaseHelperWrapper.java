/*
 * Wraps an SQLiteOpenHelper in an object typed as ExtraMarker.
 */
package funu;

import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelperWrapper implements ExtraMarker {

  final SQLiteOpenHelper helper;

  DatabaseHelperWrapper(SQLiteOpenHelper helper) {
    this.helper = helper;
  }
}
