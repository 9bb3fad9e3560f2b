/*
 * Background task that initializes AdInitManager with its key. The check and the call both hold
 * AdInitManager.lock, so concurrent tasks run them one at a time, and failures are ignored.
 */
package funu;

final class DeferredInitTask extends TaskScheduler.BackgroundTask {

    final String key;

    DeferredInitTask(String key) {
        this.key = key;
    }

    @Override
    public void execute() throws Exception {
        synchronized (AdInitManager.lock) {
            if (AdInitManager.isInitialized()) {
                return;
            }
            AdInitManager.initialize(key);
        }
    }

    @Override
    public void callback(Exception e) {
    }
}
