package com.talnero.core.lang;

import android.content.Context;

/**
 * The application context under its hidden name.
 */
public class g {
    public static Context a() {
        return AppContext.getContext();
    }
}
