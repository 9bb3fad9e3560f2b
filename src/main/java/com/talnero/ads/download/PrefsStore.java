/*
 * Thin wrapper over a private-mode SharedPreferences file with the given name. It reads and writes
 * long values and removes keys.
 */
package com.talnero.ads.download;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    private SharedPreferences prefs;

    public PrefsStore(Context context, String name) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public long getLong(String key, long defValue) {
        return this.prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        // apply() updates the in-memory values at once and writes to disk asynchronously. A read
        // right after putLong or remove already sees the change.
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putLong(key, value);
        edit.apply();
    }

    public void remove(String key) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.remove(key);
        edit.apply();
    }
}
