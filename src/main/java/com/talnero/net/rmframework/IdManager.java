package com.talnero.net.rmframework;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnero.core.lang.AppContext;

import java.util.UUID;

/**
 * The id of this install that the network layer sends: made once and kept, until reset makes a
 * new one.
 */
public final class IdManager {
    private static final String PREFS = "rm_framework";
    private static final String KEY_ID = "install_id";

    public static synchronized String getId() {
        SharedPreferences prefs = prefs();
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }

    public static synchronized void reset() {
        prefs().edit().remove(KEY_ID).apply();
    }

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private IdManager() {
    }
}
