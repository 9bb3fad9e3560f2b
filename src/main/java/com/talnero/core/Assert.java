package com.talnero.core;

/**
 * Checks of the program's own assumptions. A failed check logs an error with a stack trace and
 * never throws, so execution continues.
 */
public final class Assert {
    private static final String TAG = "Assert";

    public static void isTrue(boolean expression) {
        if (!expression) {
            Logger.e(TAG, "assertion failed", new IllegalStateException());
        }
    }

    public static void notNull(Object object) {
        if (object == null) {
            Logger.e(TAG, "null where a value is required", new NullPointerException());
        }
    }
}
