package funu;

import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds one SQLiteOpenHelper as a DbHelperProvider; it only stores the helper.
 */
public class SqliteHelperHolder implements DbHelperProvider {
   final SQLiteOpenHelper helper;

   SqliteHelperHolder(SQLiteOpenHelper helper) {
      this.helper = helper;
   }
}
