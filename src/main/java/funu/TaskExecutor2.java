/*
 * Shared fixed thread pool that is created on the first submit, with its size from ThreadConfig,
 * and reused by every later submit.
 */
package funu;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor2 {

    private ExecutorService executor;

    /**
     * Synchronized on the class so two first calls cannot build two pools; the pool size is read
     * only at creation.
     */
    public static synchronized void submit(Runnable task) {

        if (null == Holder.INSTANCE.executor) {
            Holder.INSTANCE.executor = Executors
                    .newFixedThreadPool(ThreadConfig.getPoolSize());
        }

        Holder.INSTANCE.executor.execute(task);

    }

    private TaskExecutor2() {
    }

    private static class Holder {
        private static final TaskExecutor2 INSTANCE = new TaskExecutor2();
    }
}
