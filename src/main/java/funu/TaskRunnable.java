/*
 * Runs a TaskBase.Task for EventBus2 after an optional delay. It stores any failure in the task's
 * mError, then posts the holder to EventBus2's main handler with what 1. Cancellation is checked
 * before and after execute, and a cancelled task is not posted.
 */
package funu;

import android.os.Message;

import com.talnero.ads.ContextHolder;

class TaskRunnable implements Runnable {

    final com.talnero.ads.common.lang.ValueHolder taskProvider;
    final long delayMillis;
    final EventBus2 owner;

    TaskRunnable(EventBus2 eventBus2, long delay, com.talnero.ads.common.lang.ValueHolder holder) {
        owner = eventBus2;
        delayMillis = delay;
        taskProvider = holder;
    }

    @Override
    public void run() {

        if (this.delayMillis > 0L) {
            try {
                // An interrupt cuts the delay short, and the task still runs.
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) {
            }
        }
        // The task is read from the holder only after the delay.
        TaskBase.Task task = (TaskBase.Task) taskProvider.getValue();
        if (task.isCancelled())
            return;

        try {
            task.execute();
        } catch (Exception e) {
            // Exceptions are stored as they are. Other Throwables, such as Errors, are wrapped in
            // a RuntimeException and also sent to AdEventTracker.
            task.mError = e;

            AppLogger.d("TaskHelper", e.toString(), e);
        } catch (Throwable e) {
            task.mError = new RuntimeException(e);
            AdEventTracker.logException(ContextHolder.getContext(), e);
            AppLogger.logThrowable("TaskHelper", e);
        }

        if (task.isCancelled())
            return;

        // the holder itself is handed to the main handler, which finishes the task there
        Message message = EventBus2.mainHandler.obtainMessage(1, taskProvider);
        // Tasks flagged needDoneAtOnce go to the front of the main handler's queue instead of the
        // back.
        if (task.needDoneAtOnce())
            EventBus2.mainHandler.sendMessageAtFrontOfQueue(message);
        else
            EventBus2.mainHandler.sendMessage(message);
    }
}
