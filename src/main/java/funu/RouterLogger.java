package funu;

/** The routing chain's log, under one tag; messages are format strings with their arguments. */
public class RouterLogger {
    private static final String TAG = "Router";

    public static boolean isDebugEnabled() {
        return com.talnero.core.Logger.debugEnabled;
    }

    public static void log(String format, Object... args) {
        com.talnero.core.Logger.logFormat(TAG, format, args);
    }

    public static void warn(String format, Object... args) {
        com.talnero.core.Logger.warn(TAG, String.format(format, args));
    }
}
