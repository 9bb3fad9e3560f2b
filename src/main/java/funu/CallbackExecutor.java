package funu;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The shared executor of the services' callbacks: one thread, which ends when idle.
 */
public final class CallbackExecutor {
    public static final ExecutorService executor;

    static {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new DefaultThreadPool.NamedFactory("callback"));
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
    }

    private CallbackExecutor() {
    }
}
