/*
 * Part of the Mintegral SDK stand-in (the SDK is served by no registry): the SDK's database, here
 * the holder of the campaigns that CampaignDao keeps in memory.
 */
package com.mintegral.msdk.base.db;

import android.content.Context;

public class DatabaseHelper {
    private static DatabaseHelper instance;

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper();
        }
        return instance;
    }
}
