package funu;

import android.app.NotificationManager;

/*
 * Runnable that cancels the notification with id 4098
 * from a given NotificationManager
 */
final class NotificationCanceler implements Runnable {
    final NotificationManager manager;

    NotificationCanceler(NotificationManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Only the untagged notification with this id is cancelled; tagged ones remain.
        manager.cancel(4098);
    }
}
