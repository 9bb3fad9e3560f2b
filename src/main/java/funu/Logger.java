/*
 * Static wrapper over android.util.Log where one shared level gates every method: output appears
 * only when the level is 3 or lower, and debug and info just forward to d and i.
 */
package funu;

import android.util.Log;

public final class Logger {
    /**
     * The default of 4 fails isLoggable, so every call is dropped until setLevel lowers it.
     */
    private static int level = 4;

    public static boolean isLoggable() {
        return level <= 3;
    }

    public static void e(String tag, String msg) {
        if (isLoggable()) {
            Log.e(tag, msg);
        }

    }

    public static void i(String tag, String msg) {
        if (isLoggable()) {
            Log.i(tag, msg);
        }

    }

    public static void w(String tag, String msg) {
        if (isLoggable()) {
            Log.w(tag, msg);
        }

    }

    public static void warn(String tag, String msg, Throwable error) {
        if (isLoggable()) {
            Log.w(tag, msg, error);
        }
    }

    public static void setLevel(int level) {
        Logger.level = level;
    }

    public static void d(String tag, String msg) {
        if (isLoggable()) {
            Log.d(tag, msg);
        }

    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }
}
