package com.talnero.core;

/**
 * Checks that a value the program needs has been set; like Assert, a failure is logged, not
 * thrown.
 */
public final class Guard {
    public static void check(Object value) {
        Assert.notNull(value);
    }

    public static void assertNotNull(Object value) {
        Assert.notNull(value);
    }
}
