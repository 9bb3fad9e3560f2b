/*
 * Lazily created process-wide singleton that sends notification work to one single-thread
 * executor, so sync, push-refresh, intent and event tasks run one at a time in the order they were
 * submitted. Each task receives this manager and reaches the context and stores through it.
 * start() returns at once after its flag is set, so repeated calls do not queue the refresh task
 * again. clearStaleEntries() runs on the caller's thread and clears the saved settings when their
 * recorded time is not today.
 */
package funu;

import android.content.Context;
import android.content.Intent;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppTaskManager {
    private static volatile AppTaskManager instance;
    Context context;

    PersonalNotifyExecutor primaryStore;
    NotifyStore fallbackStore;
    volatile NotifyCache dataStore;
    private Executor executor;
    volatile boolean started = false;

    private AppTaskManager(Context context) {
        this.context = context;
        executor = Executors.newSingleThreadExecutor();
        primaryStore = new PersonalNotifyExecutor(context);
        fallbackStore = new LocalNotifyStore(context);
    }

    /**
     * 清理过期数据
     */
    public void clearStaleEntries() {
        long lastTime = NotifySettings.getInstance(context).getLastTime();
        // A Long.MIN_VALUE result is treated as no recorded time, so nothing is cleared.
        if (lastTime == Long.MIN_VALUE) {
            return;
        }
        if (!FirstLaunchChecker.isToday(lastTime)) {
            NotifySettings.getInstance(context).clear();
        }
    }

    public static AppTaskManager getInstance(Context context) {
        // Double-checked locking on the volatile field; only the first caller's context is kept
        // and later contexts are ignored.
        if (instance == null) {
            synchronized (AppTaskManager.class) {
                if (instance == null) {
                    instance = new AppTaskManager(context);
                }
            }
        }
        return instance;
    }

    public void scheduleSync(boolean refresh, boolean async) {
        executor.execute(new SyncUnreadTask(this, refresh, async));
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        executor.execute(new PushRefreshTask(this));
    }

    public void handleIntent(Intent intent) {
        executor.execute(new HandleIntentTask(this, intent));
    }

    public void dispatchEvent(String eventName) {
        executor.execute(new DispatchEventTask(this, eventName));
    }
}
