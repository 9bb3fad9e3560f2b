package funu;

import android.content.Context;

import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;
import com.talnero.metis.UploadCollector;
import com.talnero.metis.UploadDispatcher;

/**
 * Sets up the metis event upload: the collector's context, and in the main process the upload
 * dispatcher with its periodic MetisWorker, which sends what is queued while the app is away.
 * The event methods send the queue now, off the caller's thread, naming what set them off.
 */
public class AnalyticsConfig {
    private static final String TAG = "AnalyticsConfig";

    public static void init(Context context, boolean mainProcess) {
        setup(context, mainProcess);
    }

    public static void setup(Context context, boolean mainProcess) {
        if (AppContext.getContext() == null) {
            AppContext.setContext(context.getApplicationContext());
        }
        if (mainProcess) {
            UploadDispatcher.start();
        }
    }

    public static void onEvent(Context context, String trigger) {
        upload(trigger);
    }

    public static void reportEvent(Context context, String trigger) {
        upload(trigger);
    }

    public static void update(Context context, String trigger) {
        upload(trigger);
    }

    public static void triggerEvent(Context context, String trigger) {
        upload(trigger);
    }

    private static void upload(final String trigger) {
        TaskExecutor.exec(new TaskExecutor.Task(TAG) {
            @Override
            public void execute() {
                boolean sent = UploadCollector.getInstance().upload(1);
                Logger.d(TAG, "upload on " + trigger + ": " + sent);
            }
        });
    }
}
