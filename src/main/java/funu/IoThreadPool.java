/*
 * Cached I/O thread pool whose core size grows with CPU count within fixed bounds.
 */
package funu;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * IO缓存线程池
 */
public final class IoThreadPool extends ThreadPoolExecutor {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * For 8 CPUs: min(7, 5) = 5, max(2, 5) = 5, times 2 is 10, plus 1 gives 11; a single CPU gives
     * max(2, 0) * 2 + 1 = 5.
     */
    public static final int CORE_POOL_SIZE = 1 + Math.max(2, Math.min(CPU_COUNT - 1, 5)) * 2;


    /**
     * 空闲线程保留60秒后销毁。
     * 核心线程数为 max(2, min(CPU核心数-1, 5)) * 2 + 1
     */
    public IoThreadPool() {
        // With a SynchronousQueue nothing waits in a queue: if no thread is idle a new one is
        // created, up to Integer.MAX_VALUE.
        super(CORE_POOL_SIZE, Integer.MAX_VALUE,
                60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                new NamedThreadFactory2("IO"));
    }
}
