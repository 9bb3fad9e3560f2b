package funu;

import android.util.Log;

public final class SalvaLog {
    // Process name suffix; "main" for the main process.
    private static final String TAG;

    static {
        // For a process named "app:push" this yields "push"; a name with no colon gives "main".
        String[] parts = ProcessUtils.getProcessName().split(":");
        TAG = parts.length == 1 ? "main" : parts[1];
    }

    public static void prepare() {

    }

    public static void error(String message) {
        // Every message uses the fixed tag "Salva", whatever the process is.
        Log.e("Salva", message);
    }

    public static void reset() {

    }

    public static void info(String s) {
        Log.i("Salva", s);
    }

    /** Logs the process and the place that reached this call. */
    public static void trace() {
        Log.i("Salva", "trace in " + TAG + ": " + new Throwable().getStackTrace()[1]);
    }

    public static void shutdown() {

    }
}
