/*
 * Finishes a selection on the owning NotifyHost: it reports completion through the host callback,
 * marks the host inactive, updates the ongoing notification when the task id is tracked, then logs
 * a stat.
 */
package funu;

import com.talnero.core.lang.AppContext;
import com.talnero.notify.ongoing.OngoingNotifier;

class DismissOngoingTask implements Runnable {
    final NotifyHost owner;
    final SelectionOption task;
    final String taskId;

    DismissOngoingTask(NotifyHost owner, SelectionOption task, String taskId) {
        this.owner = owner;
        this.task = task;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        this.owner.callback.onComplete(this.task);
        this.owner.setActive(false);
        // Only ids present in the host's ongoingTasks map get a notifier update.
        if (this.owner.ongoingTasks.containsKey(this.taskId)) {
            OngoingNotifier.getInstance(AppContext.get()).show(this.taskId, null);
        }
        StatsLogger.log(this.taskId, "business", true);
    }
}
