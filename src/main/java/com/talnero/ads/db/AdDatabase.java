package com.talnero.ads.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The ads' own database ("ads.db"): the records of the apps that ads bring, one per ad and
 * package, with the install referrer each one got.
 */
public class AdDatabase extends SQLiteOpenHelper {
    private static volatile AdDatabase instance;

    private AdDatabase(Context context) {
        super(context, "ads.db", null, 1);
    }

    public static AdDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AdDatabase.class) {
                if (instance == null) {
                    instance = new AdDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS ad_record (ad_id TEXT NOT NULL, pkg_name TEXT NOT NULL,"
                + " referrer TEXT, PRIMARY KEY (ad_id, pkg_name))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    /** Stores the install referrer of the ad's package; a record not kept yet is added. */
    public synchronized void updateReferrer(String adId, String pkgName, String referrer) {
        ContentValues values = new ContentValues();
        values.put("referrer", referrer);
        SQLiteDatabase db = getWritableDatabase();
        if (db.update("ad_record", values, "ad_id = ? AND pkg_name = ?", new String[]{adId, pkgName}) == 0) {
            values.put("ad_id", adId);
            values.put("pkg_name", pkgName);
            db.insert("ad_record", null, values);
        }
    }
}
