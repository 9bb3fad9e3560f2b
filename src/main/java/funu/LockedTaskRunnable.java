/*
 * Runs one request through TaskManager.handleRequest while holding the shared TaskManager.LOCK. It
 * then reports a null result to the callback outside the lock.
 */
package funu;

class LockedTaskRunnable implements Runnable {

    LockedTaskRunnable(TaskManager manager, Request request, TaskManager.TaskCallback callback) {
        this.manager = manager;
        this.request = request;
        this.callback = callback;
    }
    @Override
    public void run() {
        synchronized (TaskManager.LOCK) {
            manager.handleRequest(request);
        }
        // Reached only if handleRequest returns normally; an exception skips the callback.
        callback.onResult(null);
    }

    final TaskManager manager;
    final Request request;
    final TaskManager.TaskCallback callback;
}
