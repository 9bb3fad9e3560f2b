/*
 * Writes formatted error, warning and info messages to the Android log under the dispatcher's tag,
 * but only while the shared executor provider reports logging as enabled.
 */
package funu;

import android.util.Log;

import com.talnero.taskdispatcher.ExecutorProvider;

public class DispatchLog {
    public static void logError(String format, Object... args) {
        if (ExecutorProvider.getInstance().isLogEnabled()) {
            // The message is formatted only after the check passes, so a disabled log skips
            // String.format entirely.
            Log.e(ExecutorProvider.TAG, String.format(format, args));
        }

    }

    public static void logWarning(String format, Object... args) {
        if (ExecutorProvider.getInstance().isLogEnabled()) {
            Log.w(ExecutorProvider.TAG, String.format(format, args));
        }

    }

    public static void logInfo(String format, Object... args) {
        if (ExecutorProvider.getInstance().isLogEnabled()) {
            Log.i(ExecutorProvider.TAG, String.format(format, args));
        }

    }
}
