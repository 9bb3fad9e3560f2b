package com.talnero.core.lang;

import android.content.Context;

/**
 * The application context under its other name; AppContext holds it.
 */
public class ContextHolder {
    public static void init(Context context) {
        AppContext.setContext(context);
    }

    public static Context getAppContext() {
        return AppContext.getContext();
    }

    public static Context getContext() {
        return AppContext.getContext();
    }
}
