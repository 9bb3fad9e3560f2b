package funu;

/**
 * Loads the saved home channels into memory off the main thread: the listener refills its cache
 * in the background, then hears on the main thread that the load is over.
 */
class CacheTask extends TaskExecutor.AsyncTaskBase {
    private final Listener listener;
    private volatile boolean running = true;

    CacheTask(Listener listener) {
        super("HomeChannelCache");
        this.listener = listener;
    }

    boolean isRunning() {
        return running;
    }

    @Override
    public void execute() throws Exception {
        listener.onCacheUpdated();
    }

    @Override
    public void callback(Exception e) {
        running = false;
        listener.onCacheFinished();
    }

    interface Listener {
        void onCacheUpdated();

        void onCacheFinished();
    }
}
