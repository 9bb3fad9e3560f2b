package com.talnero.core.lang;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The application context, and an in-memory store that hands objects between screens by key:
 * putObject keeps an object and returns its new key, get/getObject read it back.
 */
public class AppContext {
    private static volatile Context context;
    private static volatile long startTime;
    private static final Map<String, Object> objects = new ConcurrentHashMap<>();
    private static final AtomicLong nextKey = new AtomicLong();

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }

    public static Context get() {
        return context;
    }

    public static Context context() {
        return context;
    }

    /** The elapsed-realtime moment the app started. */
    public static void setStartTime(long time) {
        startTime = time;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static void put(String key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            objects.remove(key);
        } else {
            objects.put(key, value);
        }
    }

    /** Keeps the object under a new key and returns the key. */
    public static String putObject(Object value) {
        String key = "obj_" + nextKey.incrementAndGet() + "_" + System.nanoTime();
        put(key, value);
        return key;
    }

    /** Keeps the object for the screen that the key is handed to; the key travels as text. */
    public static String toJson(Object value) {
        return putObject(value);
    }

    public static Object get(String key) {
        return key == null ? null : objects.get(key);
    }

    public static Object getObject(String key) {
        return get(key);
    }
}
