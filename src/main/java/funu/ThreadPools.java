package funu;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Makes the app's thread pools: each call a new pool of daemon threads, except EXECUTOR, the
 * one shared pool for short work.
 */
public final class ThreadPools {
    private static final int CPUS = Math.max(2, Runtime.getRuntime().availableProcessors());

    public static final ExecutorService EXECUTOR = newExecutor();

    /**
     * A pool for blocking IO: grows as work comes, threads kept a minute.
     */
    public static ExecutorService defaultIoExecutor() {
        return new DefaultThreadPool();
    }

    /**
     * One thread, so callbacks arrive in order.
     */
    public static ExecutorService defaultCallbackExecutor() {
        return Executors.newSingleThreadExecutor(new DefaultThreadPool.NamedFactory("callback"));
    }

    public static Executor createExecutor() {
        return newExecutor();
    }

    /**
     * As many threads as processors, idle ones ending after thirty seconds.
     */
    public static ThreadPoolExecutor newExecutor() {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(CPUS, CPUS, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new DefaultThreadPool.NamedFactory("worker"));
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    public static ScheduledExecutorService getScheduledExecutor() {
        return Executors.newScheduledThreadPool(2, new DefaultThreadPool.NamedFactory("scheduled"));
    }

    private ThreadPools() {
    }
}
