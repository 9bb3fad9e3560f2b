/*
 * Static helpers over android.util.Log. The warning and error methods forward the tag, the message
 * and an optional throwable to Log.w and Log.e.
 */
package funu;

import android.util.Log;

public class LogUtils {

    public static void logWarning(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    public static void logError(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void logDebug(String tag, String msg) {
    }

    public static void logVerbose(String tag, String msg) {
    }

    public static void logWarn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }
}
