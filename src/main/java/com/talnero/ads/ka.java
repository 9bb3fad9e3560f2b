package com.talnero.ads;

import android.content.Context;

/**
 * The ads' application context under its hidden name.
 */
public class ka {
    public static Context a() {
        return ContextHolder.getContext();
    }
}
