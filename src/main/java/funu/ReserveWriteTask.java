/*
 * Runnable that writes one ReserveInfo through the helper's store into its writable database, so
 * the database is opened on whichever thread runs it.
 */
package funu;

import android.database.sqlite.SQLiteDatabase;

import com.talnero.ads.reserve.db.ReserveInfo;

class ReserveWriteTask implements Runnable {
    final ReserveDbHelper host;
    final ReserveInfo info;

    ReserveWriteTask(ReserveDbHelper owner, ReserveInfo info) {
        this.host = owner;
        this.info = info;
    }

    @Override
    public void run() {
        SQLiteDatabase db = host.getWritableDatabase();
        host.store.write(db, info);
    }
}
