/*
 * Runs one UploadTask for UploadScheduler. Success means the task reached Completed status, and an
 * exception marks it Error. The finally block always reports to UploadNotifier and removes the
 * task from runningTasks under scheduler.lock. It may then sleep and re-enqueue the task before
 * waking the dispatch loop.
 */
package funu;

import com.talnero.core.Logger;
import com.talnero.upload.model.UploadTask;

class UploadTaskRunnable extends TaskScheduler.NamedTask {
    final UploadTask task;
    final UploadScheduler scheduler;

    UploadTaskRunnable(UploadScheduler scheduler, String name, UploadTask task) {
        super(name);
        this.scheduler = scheduler;
        this.task = task;
    }

    @Override
    public void execute() {
        boolean result = true;
        try {
            // Returning here still runs the finally block with result true, so a canceled task is
            // reported and removed but never re-enqueued.
            if (task.getStatus() == UploadTask.Status.Canceled) return;
            task.upload();
            result = task.getStatus() == UploadTask.Status.Completed;
            Logger.debug("UploadScheduler", "execute current task " + task.getEntity().getRequest().getFilePath() + " result:" + result);
        } catch (Exception e) {
            Logger.error("UploadScheduler", "task exec failed!", e);
            result = false;
            task.setStatus(UploadTask.Status.Error);
        } finally {
            UploadNotifier.getInstance().onTaskFinished(task.getEntity());

            synchronized (scheduler.lock) {
                scheduler.runningTasks.remove(task);
            }

            // Failed tasks are re-queued after an exponential back-off
            if (!result && task.getStatus() != UploadTask.Status.Canceled && !task.canRetry()) {
                try {
                    // The delay doubles with each retry: a retryCount of 3 gives (1 << 3) * 1000 =
                    // 8000 ms, and this worker thread is blocked for that time.
                    Thread.sleep((1 << task.getRetryCount()) * 1000);
                } catch (InterruptedException e) {
                    Logger.warn("UploadScheduler", "interrupt exception when schedule upload task ");
                }
                scheduler.enqueue(task);
            }

            synchronized (scheduler.dispatchLoop) {
                // notify must be called while holding dispatchLoop's monitor, hence the
                // synchronized block. It wakes one waiting thread.
                scheduler.dispatchLoop.notify();
            }
        }
    }
}
