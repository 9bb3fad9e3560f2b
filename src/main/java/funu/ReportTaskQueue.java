package funu;

import com.talnero.ads.AdDataManager;

import java.util.PriorityQueue;

/**
 * The ads' report batches, sent one at a time, the highest priority first: each batch's task
 * calls {@link #next()} when it is done, and the next one starts.
 */
public class ReportTaskQueue {
    private static final PriorityQueue<PriorityTask> queue = new PriorityQueue<>();

    public static synchronized void add(PriorityTask task) {
        queue.add(task);
    }

    /** Starts the next batch on the ads' executor; none when the queue is empty. */
    public static synchronized void next() {
        PriorityTask task = queue.poll();
        if (task != null) {
            AdDataManager.getInstance().getExecutor().execute(task);
        }
    }
}
