/*
 * Runs QueueTasks one at a time. enqueue registers this object as the task's listener and appends
 * the task to pending, and it starts the task immediately only when none is current. When a task
 * reports through onResult, current is cleared and the next pending task is handed to the
 * one-thread executor, so at most one task runs at a time.
 */
package funu;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs queued tasks one after another on a single-thread pool.
 */
public class SerialExecutor3 implements QueueTask.QueueTaskListener {
    private final ArrayDeque<QueueTask> pending = new ArrayDeque<>();
    private QueueTask current = null;
    private final BlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, queue);

    private void startNext() {
        current = pending.poll();
        if (current != null) {
            current.executeOn(executor);
        }
    }

    @Override
    public void onResult(QueueTask task) {
        current = null;
        startNext();
    }

    public void enqueue(QueueTask task) {
        task.setListener(this);
        pending.add(task);

        if (current == null) {
            startNext();
        }
    }
}
