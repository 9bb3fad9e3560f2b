package funu;

/**
 * Clears the day's stale values and sends the kept statuses; with refresh, then runs the
 * executor, its portal telling whether the caller waited.
 */
class SyncUnreadTask implements Runnable {
    final AppTaskManager owner;
    final boolean refresh;
    final boolean async;

    SyncUnreadTask(AppTaskManager owner, boolean refresh, boolean async) {
        this.owner = owner;
        this.refresh = refresh;
        this.async = async;
    }

    @Override
    public void run() {
        owner.clearStaleEntries();
        owner.primaryStore.flushPending();
        if (refresh) {
            owner.primaryStore.refresh(async ? "async" : "sync");
        }
    }
}
