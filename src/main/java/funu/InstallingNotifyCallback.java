package funu;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Posts the built notification of an install under its id, in the "download" channel.
 */
final class InstallingNotifyCallback extends TaskBase.TaskCallback {
    /** The notification service of the context (null if it has none). */
    final NotificationManager manager;
    final int notificationId;
    final Notification notification;

    InstallingNotifyCallback(Context context, int notificationId, Notification notification) {
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.notificationId = notificationId;
        this.notification = notification;
    }

    @Override
    public void callback(Exception exception) {
        if (manager != null) {
            if (Build.VERSION.SDK_INT >= 26) {
                manager.createNotificationChannel(NotificationChannelFactory.create("download", "download"));
            }
            manager.notify(notificationId, notification);
        }
    }
}
