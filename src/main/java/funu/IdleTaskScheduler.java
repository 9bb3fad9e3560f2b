package funu;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds tasks back until the main thread is next idle, then runs them (TaskScheduler.flush).
 */
class IdleTaskScheduler {
    void schedule(TaskExecutor.AsyncTaskBase task) {
        TaskScheduler.waitingTasks.add(task);
        new Handler(Looper.getMainLooper()).post(new IdleQueueRunnable(this));
    }
}
