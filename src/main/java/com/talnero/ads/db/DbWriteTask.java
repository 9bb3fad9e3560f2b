/*
 * Holds one key, value and timestamp and writes them through the owner's store when run is called.
 * The writable database is fetched at that point rather than when the task is created.
 */
package com.talnero.ads.db;

import android.database.sqlite.SQLiteDatabase;

class DbWriteTask implements Runnable {
    final AdDatabase owner;
    final String key;
    final String value;
    final long timestamp;

    DbWriteTask(AdDatabase db, String k, String v, long t) {
        owner = db;
        key = k;
        value = v;
        timestamp = t;
    }

    @Override
    public void run() {
        SQLiteDatabase db = owner.getWritableDatabase();
        owner.store.write(db, key, value, timestamp);
    }
}
