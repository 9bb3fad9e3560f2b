package funu;

import android.app.Application;
import android.content.Context;

import com.talnero.core.Logger;
import com.talnero.core.Settings;
import com.talnero.core.io.sfile.SFile;
import com.talnero.core.lang.AppContext;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

/**
 * Keeps crash reports: each reported error's stack trace is written to its own file of the crash
 * directory, which CrashCleaner empties.
 */
public class CrashReporter {
    private final RequestCallbacks.ErrorListener errorListener;

    /** A reporter for the application's crashes, telling the listener when a report fails. */
    public CrashReporter(Application application, RequestCallbacks.ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /** Keeps the crash's report; true once kept, false (and the listener told) when it failed. */
    public boolean handle(Thread thread, Throwable th) {
        try {
            report(th);
            return true;
        } catch (RuntimeException e) {
            errorListener.onError(e);
            return false;
        }
    }

    private static final String KEY_LAST_CLEAN_TIME = "crash_last_clean_time";

    /** The crash directory, or null while the app has no context yet. */
    public static SFile getCrashDir() {
        Context context = AppContext.getContext();
        return context == null ? null : SFile.create(StorageUtils.getSubDir(context, "crash"));
    }

    public static void report(Throwable error) {
        SFile dir = getCrashDir();
        if (dir == null) {
            return;
        }
        StringWriter trace = new StringWriter();
        error.printStackTrace(new PrintWriter(trace));
        SFile file = SFile.createChild(dir, System.currentTimeMillis() + ".txt");
        try (OutputStream out = file.openOutputStream()) {
            out.write(trace.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Logger.w("CrashReporter", "crash report not written: " + e);
        }
    }

    public static void setLastCleanTime(long time) {
        new Settings(AppContext.getContext()).setLong(KEY_LAST_CLEAN_TIME, time);
    }
}
