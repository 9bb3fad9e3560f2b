package funu;

import com.talnero.core.Logger;

public final class Assertions2 {
    /**
     * Only logs a warning with a stack trace and never throws, so execution continues. A null
     * message becomes "invoke trace".
     */
    public static void fail(String str) {
        if (str == null) {
            str = "invoke trace";
        }
        Logger.warn("ASSERTION-FAILED", str, new Exception(str));
    }

    public static void check(boolean condition, String str) {
        if (!condition) {
            fail(str);
        }
    }

    public static void check(boolean condition) {
        check(condition, null);
    }

    public static void checkNotNull(Object obj) {
        check(obj != null, null);
    }
}
