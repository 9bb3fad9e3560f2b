package funu;

/**
 * Warms the app's shared IO pool off the main thread at launch, so that the first tasks of the
 * pages don't wait for their threads to start.
 */
public class AsyncBootstrap {
    public static void init() {
        IoExecutor.executor.prestartAllCoreThreads();
    }
}
