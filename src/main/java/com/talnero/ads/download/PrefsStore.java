package com.talnero.ads.download;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Thin wrapper over a private-mode SharedPreferences file named by the constructor argument.
 */
public class PrefsStore {
    private SharedPreferences prefs;

    public PrefsStore(Context context, String str) {
        this.prefs = context.getSharedPreferences(str, Context.MODE_PRIVATE);
    }

    public long getLong(String str, long j) {
        return this.prefs.getLong(str, j);
    }

    public void putLong(String str, long j) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putLong(str, j);
        // apply writes asynchronously, so a read right after returns the new value but the disk
        // write may still be pending.
        edit.apply();
    }

    public void remove(String str) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.remove(str);
        edit.apply();
    }
}
