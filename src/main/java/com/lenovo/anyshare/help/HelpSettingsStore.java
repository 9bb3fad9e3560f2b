package com.lenovo.anyshare.help;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnero.core.lang.AppContext;

/**
 * The help section's kept settings. init opens the store off the main thread at the splash, so
 * that the help pages read it with no disk wait; clear forgets every kept setting.
 */
public class HelpSettingsStore {
    private static final String NAME = "help_settings";
    private static volatile SharedPreferences prefs;

    public static void init() {
        getPrefs();
    }

    public static void clear() {
        getPrefs().edit().clear().apply();
    }

    private static SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = AppContext.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }
        return prefs;
    }
}
