package com.welbenor;

import android.content.Context;

import funu.ProcessUtils;

/**
 * The switch of Salva, the process guard, kept in the "salva_config" preferences of the
 * application's own context, and the test for Salva's own process.
 */
public class SalvaConfig {
    private static final String PREFS = "salva_config";
    private static final String KEY_ENABLED = "salva_enabled";
    private static final String PROCESS_SUFFIX = ":salva";

    public static boolean isSalvaEnabled(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_ENABLED, true);
    }

    public static void setSalvaEnabled(Context context, boolean enabled) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_ENABLED, enabled).apply();
    }

    public static boolean isSalvaProcess(Context context) {
        String name = ProcessUtils.getProcessName();
        return name != null && name.endsWith(PROCESS_SUFFIX);
    }
}
