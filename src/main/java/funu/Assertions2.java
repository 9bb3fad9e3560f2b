/*
 * Soft assertions: a failed check logs a warning carrying a new exception for its stack trace and
 * never throws, so execution continues.
 */
package funu;

import com.talnero.core.Logger;

public final class Assertions2 {
    public static void fail(String message) {
        // Null, which both shorter overloads always pass, becomes a fixed label.
        if (message == null) {
            message = "invoke trace";
        }
        Logger.warn("ASSERTION-FAILED", message, new Exception(message));
    }

    public static void check(boolean condition, String message) {
        if (!condition) {
            fail(message);
        }
    }

    public static void check(boolean condition) {
        check(condition, null);
    }

    public static void checkNotNull(Object obj) {
        check(obj != null, null);
    }
}
