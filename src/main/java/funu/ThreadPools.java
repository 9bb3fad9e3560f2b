package funu;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared thread pools: one for IO work, one thread for callbacks, one for scheduled work,
 * and new pools on request. Their threads are daemons, so they never keep the process alive.
 */
public final class ThreadPools {
    public static final ExecutorService EXECUTOR = newExecutor();
    public static final ExecutorService executor = EXECUTOR;
    private static final ExecutorService CALLBACK_EXECUTOR = Executors.newSingleThreadExecutor(factory("callback"));
    private static final ScheduledExecutorService SCHEDULED_EXECUTOR = Executors.newSingleThreadScheduledExecutor(factory("scheduled"));

    public static ExecutorService defaultIoExecutor() {
        return EXECUTOR;
    }

    public static ExecutorService defaultCallbackExecutor() {
        return CALLBACK_EXECUTOR;
    }

    public static ScheduledExecutorService getScheduledExecutor() {
        return SCHEDULED_EXECUTOR;
    }

    public static Executor createExecutor() {
        return newExecutor();
    }

    /** A new pool of up to four threads that end after a minute idle. */
    public static ThreadPoolExecutor newExecutor() {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(4, 4, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), factory("io"));
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    private static ThreadFactory factory(String name) {
        AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
    }

    private ThreadPools() {
    }
}
