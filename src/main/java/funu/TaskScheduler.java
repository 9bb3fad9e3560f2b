package funu;

import android.content.Context;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The task runner under its other name; ErrorCallback is its callback-only task. Tasks can wait
 * here for the main thread's idle moment (IdleTaskScheduler), which runs them all.
 */
public class TaskScheduler extends TaskExecutor {
    static final Queue<AsyncTaskBase> waitingTasks = new ConcurrentLinkedQueue<>();

    public abstract static class ErrorCallback extends TaskCallback {
    }

    /** Runs every waiting task, in the order they were held. */
    public static void runTasks(Context context) {
        AsyncTaskBase task;
        while ((task = waitingTasks.poll()) != null) {
            exec(task);
        }
    }

    /** The idle moment's run of the waiting tasks. */
    public static void flush(Context context) {
        runTasks(context);
    }
}
