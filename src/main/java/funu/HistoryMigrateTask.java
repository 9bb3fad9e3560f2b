/*
 * Background task that inserts HistoryRecord objects into the "record" table of the store's
 * database inside one transaction.
 */
package funu;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.talnero.component.history.data.HistoryRecord;
import com.talnero.core.Logger;

import java.util.List;

class HistoryMigrateTask extends TaskExecutor.Task {
    final HistoryStore store;
    final List records;

    HistoryMigrateTask(HistoryStore store, String name, List records) {
        super(name);
        this.store = store;
        this.records = records;
    }

    @Override
    public void execute() {
        // Holding the store's monitor keeps other code synchronized on the same store from
        // interleaving with the batch.
        synchronized (store) {
            SQLiteDatabase db = store.mDbHelper.getWritableDatabase();
            try {
                db.beginTransaction();
                for (Object object : records) {
                    // An element that is not a HistoryRecord throws here; the catch then skips
                    // setTransactionSuccessful, so endTransaction rolls back every insert made so
                    // far.
                    HistoryRecord r = (HistoryRecord) object;
                    ContentValues cv = store.toContentValues(r, 0);
                    // SQLiteDatabase.insert returns -1 on a failed row instead of throwing, so
                    // such a row is lost without undoing the others.
                    db.insert("record", null, cv);
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                Logger.e("HistoryStore", "migrate history failed", e);
            } finally {
                db.endTransaction();
            }
        }
    }
}
