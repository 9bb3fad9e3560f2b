package funu;

import android.content.Context;

import com.renvelix.worker.category.InitDelayWorker;

/**
 * The start's deferred work: schedules InitDelayWorker, which runs it once the app has settled.
 */
public class DeferredInit {
    public static void run(Context context) {
        InitDelayWorker.scheduleInit(context);
    }
}
