/*
 * Static logging facade that forwards each call to a delegate, which starts as an Android log
 * printer. Each level method reads the delegate into a local once and skips logging when it is
 * null.
 */
package funu;

public class Logger6 {
    private static LogDelegate defaultDelegate = new AndroidLogPrinter();
    /**
     * Current target of every log call; it begins as the same instance as defaultDelegate.
     */
    private static LogDelegate delegate = defaultDelegate;

    /**
     * Receivers get the raw tag, message and varargs; any formatting is left to the
     * implementation.
     */
    public interface LogDelegate {
        void debug(String tag, String message, Object... args);

        void error(String tag, String message, Object... args);

        void info(String tag, String message, Object... args);

        void warning(String tag, String message, Object... args);
    }

    public static void logInfo(String tag, String info, Object... objects) {
        // Reading the field once keeps the null check and the call on the same reference.
        LogDelegate logDelegate = delegate;
        if (logDelegate != null) {
            logDelegate.info(tag, info, objects);
        }
    }

    public static void logDebug(String tag, String info, Object... objects) {
        LogDelegate logDelegate = delegate;
        if (logDelegate != null) {
            logDelegate.debug(tag, info, objects);
        }
    }

    public static void logWarning(String tag, String info, Object... objects) {
        LogDelegate logDelegate = delegate;
        if (logDelegate != null) {
            logDelegate.warning(tag, info, objects);
        }
    }

    public static void logError(String tag, String info, Object... objects) {
        LogDelegate logDelegate = delegate;
        if (logDelegate != null) {
            logDelegate.error(tag, info, objects);
        }
    }
}
