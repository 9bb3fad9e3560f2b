/*
 * Scheduling contract for posting messages, background tasks, delayed tasks with a timeout, and
 * delayed runnables.
 */
package funu;

public interface ShareScheduler {
    void postMessage(int message, Object object);

    void postTask(TaskScheduler.BackgroundTask backgroundTask);

    void postTaskDelayed(TaskScheduler.BackgroundTask backgroundTask, long delay, long timeout);

    void postRunnable(Runnable runnable, long delay);
}
