package com.talnero.ads.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnero.ads.ContextHolder;

/**
 * A small key-value table of the ads, kept under its name (such as "final_url", the final URL that
 * an ad's link led to, by the ad's download key).
 */
public class DbTable {
    private final SharedPreferences prefs;

    public DbTable(Context context, String name) {
        prefs = context.getSharedPreferences("ad_table_" + name, Context.MODE_PRIVATE);
    }

    /** The table under its name, in the app's storage. */
    public DbTable(String name) {
        this(ContextHolder.getContext(), name);
    }

    /** Every key of the table with its value. */
    public java.util.Map<String, String> getAll() {
        java.util.Map<String, String> all = new java.util.HashMap<>();
        for (java.util.Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            all.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return all;
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    /** Keeps the value, as its text, under the key. */
    public void put(String key, Object value) {
        prefs.edit().putString(key, String.valueOf(value)).apply();
    }
}
