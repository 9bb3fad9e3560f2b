package com.talnero.ads.db;

import android.content.Context;

import java.util.Map;

/**
 * A key-value table of the ads ({@link DbTable}) under its hidden name: a() its rows, b(key)
 * removes one, a(key, value) keeps one.
 */
public class h extends DbTable {
    public h(String name) {
        super(name);
    }

    public h(Context context, String name) {
        super(context, name);
    }

    public Map<String, String> a() {
        return getAll();
    }

    public void b(String key) {
        remove(key);
    }

    public void a(String key, Object value) {
        put(key, value);
    }
}
