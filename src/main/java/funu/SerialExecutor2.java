/*
 * Runs JsonAsyncTasks one at a time, in the order they were submitted. enqueue makes this the
 * task's listener and queues it, and runNext starts the head task on a single-thread pool.
 * onResult clears the current task and starts the next one. A non-null currentTask is what stops a
 * second task from starting early.
 */
package funu;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SerialExecutor2 implements JsonAsyncTask.ResultListener {

    private final ArrayDeque<JsonAsyncTask> pendingTasks = new ArrayDeque<>();
    private JsonAsyncTask currentTask = null;

    private final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>();
    /**
     * One core thread and one maximum thread mean a task can never run alongside another on this
     * pool.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            1, 1,
            1L,
            TimeUnit.SECONDS,
            taskQueue);

    private void runNext() {
        currentTask = pendingTasks.poll();
        if (currentTask != null) {
            currentTask.executeOn(executor);
        }
    }

    @Override
    public void onResult(JsonAsyncTask task) {
        currentTask = null;
        runNext();
    }

    public void enqueue(JsonAsyncTask task) {
        task.setListener(this);

        pendingTasks.add(task);
        if (currentTask == null) {
            runNext();
        }
    }
}
