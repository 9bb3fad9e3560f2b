package funu;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The shared pool that TaskDispatcher hands its asynchronous tasks to. It grows to eight threads;
 * work that it refuses while they are all busy runs, in order, on one backup thread.
 */
public class StatsConfig {
    static final ExecutorService backupExecutor = Executors.newSingleThreadExecutor(new DefaultThreadPool.NamedFactory("shared-backup"));
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 8, 30, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
            new DefaultThreadPool.NamedFactory("shared"), new SharedExecutorRejectionHandler());

    public static Executor getExecutor() {
        return executor;
    }
}
