package funu;

import android.content.Context;
import android.os.Handler;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.talnero.core.Logger;
import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;
import com.talnero.longevity.worker.InnerWorker;

import java.util.concurrent.TimeUnit;

/**
 * Keeps the process's background work going: a "KeepAlive" thread refreshes every 75 s in the
 * foreground and 45 s in the background, and InnerWorker is kept scheduled with WorkManager every
 * WORK_PERIOD_INTERVAL. Each refresh and each worker run schedule the work again; a schedule in
 * place is kept.
 */
public class AliveScheduler {
    private static volatile AliveScheduler instance;

    /** Set on the KeepAlive thread once its looper runs. */
    volatile Handler handler;
    volatile Settings settings;
    int refreshCount;
    long interval = 75 * 1000;
    private boolean started;

    public static AliveScheduler getInstance() {
        if (instance == null) {
            synchronized (AliveScheduler.class) {
                if (instance == null) {
                    instance = new AliveScheduler();
                }
            }
        }
        return instance;
    }

    /** Starts the KeepAlive thread once a process and schedules the worker. */
    public synchronized void schedule() {
        if (!started) {
            started = true;
            new KeepAliveThread(this, "KeepAlive").start();
        }
        scheduleWork();
    }

    void loadSettings() {
        refreshCount = settings.getInt("refresh_count", 0);
    }

    void scheduleNext() {
        handler.postDelayed(new RefreshTask2(this), interval);
    }

    void refresh() {
        settings.setInt("refresh_count", refreshCount);
        scheduleWork();
    }

    /** Off while the cloud config's WorkManager switch is off or WorkManager is not set up. */
    public void scheduleWork() {
        if (!WorkManagerSwitch.isEnabled()) {
            return;
        }
        Context context = AppContext.getContext();
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(InnerWorker.class,
                InnerWorker.WORK_PERIOD_INTERVAL, TimeUnit.MILLISECONDS).addTag(InnerWorker.Inner_WORK_TAG).build();
        try {
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(InnerWorker.Inner_WORK_TAG,
                    ExistingPeriodicWorkPolicy.KEEP, request);
        } catch (IllegalStateException e) {
            Logger.d("AliveScheduler", "no WorkManager: " + e.getMessage());
        }
    }

    /** One entry of a list that the scheduler's settings keep as JSON. */
    static class ListItem {
    }
}
