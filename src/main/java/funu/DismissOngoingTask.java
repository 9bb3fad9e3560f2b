package funu;

import com.talnero.core.lang.AppContext;
import com.talnero.notify.ongoing.OngoingNotificationManager;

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
        // Notifies completion before clearing the active flag and the ongoing notification.
        this.owner.callback.onComplete(this.task);
        this.owner.setActive(false);
        // Updates the ongoing notification with null only for task ids it already tracks.
        if (this.owner.ongoingTasks.containsKey(this.taskId)) {
            OngoingNotificationManager.getInstance(AppContext.get()).update(this.taskId, null);
        }
        StatsLogger.report(this.taskId, "business", true);
    }
}
