package funu;

import com.talnero.core.Logger;

/**
 * The log calls under their other name; each goes to Logger at the same level.
 */
public class AppLogger {
    public static boolean isDebugging() {
        return Logger.debugEnabled;
    }

    public static void verbose(String tag, String msg) {
        Logger.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Logger.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        Logger.d(tag, msg, tr);
    }

    public static void d(String tag, String format, Object... args) {
        Logger.d(tag, String.format(format, args));
    }

    public static void debug(String tag, String msg) {
        Logger.d(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable tr) {
        Logger.d(tag, msg, tr);
    }

    public static void debug(String tag, String format, Object... args) {
        Logger.d(tag, String.format(format, args));
    }

    public static void log(String tag, String msg) {
        Logger.d(tag, msg);
    }

    public static void log(String tag, String format, Object... args) {
        Logger.d(tag, String.format(format, args));
    }

    public static void trace(String tag, String msg) {
        Logger.d(tag, msg, new Throwable());
    }

    public static void info(String tag, String msg) {
        Logger.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Logger.w(tag, msg);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        Logger.warn(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        Logger.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Logger.e(tag, msg, tr);
    }

    public static void error(String tag, String msg) {
        Logger.e(tag, msg);
    }

    public static void error(String tag, Throwable tr) {
        Logger.e(tag, tr);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Logger.e(tag, msg, tr);
    }

    public static void logError(String tag, Throwable tr) {
        Logger.e(tag, tr);
    }

    public static void logError(String tag, String msg, Throwable tr) {
        Logger.e(tag, msg, tr);
    }

    public static void logThrowable(String tag, Throwable tr) {
        Logger.e(tag, tr);
    }
}
