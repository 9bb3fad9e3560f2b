package funu;

import android.app.Application;
import android.content.Context;

import com.talnero.core.lang.AppContext;

import java.io.File;

/**
 * Cleans the app's cache directory of files left there for more than a week.
 */
public final class CacheCleaner {
    private static final long MAX_AGE = 7L * 24 * 60 * 60 * 1000;

    /** The promotion start's cache step: cleans in the background. */
    static void init(Application application, KeyValueStore store) {
        TaskScheduler.submit(new ContextCallbackTask("CacheCleaner", application, store));
    }

    static void clean(Context context, KeyValueStore store) {
        clean(context.getCacheDir(), System.currentTimeMillis() - MAX_AGE);
    }

    public static void clean() {
        clean(AppContext.getContext(), null);
    }

    private static void clean(File dir, long before) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                clean(file, before);
            } else if (file.lastModified() < before) {
                file.delete();
            }
        }
    }
}
