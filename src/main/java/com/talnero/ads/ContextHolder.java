/*
 * Static holder for a Context and a map of keyed extras shared by callers; access to the map is
 * synchronized on it.
 */
package com.talnero.ads;

import android.content.Context;

import funu.Assertions;

import java.util.HashMap;
import java.util.Map;

public class ContextHolder {

    private static Context context;
    private static Map<String, Object> extras = new HashMap<>();

    /**
     * A null context is ignored, so an earlier one stays.
     */
    public static void setContext(Context c) {
        if (c == null) {
            return;
        }
        ContextHolder.context = c;
    }

    /**
     * Removes the extra while returning it, so only the first caller gets it; a null key fails the
     * assertion.
     */
    public static Object takeExtra(String key) {

        Assertions.assertNotNull((Object) key);

        synchronized (extras) {
            return extras.remove(key);
        }

    }

    public static Context getContext() {
        return context;
    }

    public static Object getExtra(String key) {
        Assertions.assertNotNull((Object) key);

        synchronized (extras) {
            return extras.get(key);
        }

    }

    /**
     * Unlike getExtra and takeExtra, this method does not check the key.
     */
    public static void putExtra(String key, Object extra) {

        synchronized (extras) {
            extras.put(key, extra);
        }

    }



}
