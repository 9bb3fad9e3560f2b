package funu;

/**
 * A lookup that found no loaded resource: the resource is loaded now, and its result told to the
 * lookup's callback.
 */
final class LookupFallbackTask implements Runnable {
    final LookupTask task;

    LookupFallbackTask(LookupTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        AdDownloadManager.getInstance().fetch(task.context, task.primaryKey, false, task.callback != null ? task.callback : new ResourceLoader2.LoadCallback() {
            @Override
            public void onSuccess(String path) {
            }

            @Override
            public void onFailed(String fileName) {
            }
        });
    }
}
