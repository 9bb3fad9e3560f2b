/*
 * Holds one Rx Scheduler, built once when the class loads through RxSchedulerHooks.initScheduler.
 * getScheduler passes it through RxSchedulerHooks.onScheduler on every call.
 */
package funu;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;

public final class MainThreadScheduler {
    private static final Scheduler scheduler = RxSchedulerHooks.initScheduler(new SchedulerInitializer());

    public static Scheduler getScheduler() {
        return RxSchedulerHooks.onScheduler(scheduler);
    }

    static final class MainThreadHolder {
        static final Scheduler mainScheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
