/*
 * Runnable that hands its task to TaskExecutor.executor.deliver when run.
 */
package funu;

final class ResultRunnable implements Runnable {
    final TaskExecutor.AsyncTaskBase target;

    ResultRunnable(TaskExecutor.AsyncTaskBase target) {
        this.target = target;
    }

    @Override
    public void run() {
        TaskExecutor.executor.deliver(target);
    }
}
