package funu;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Posts the built notification of an install under its id, in the "download" channel.
 */
final class InstallingNotifyCallback extends TaskBase.TaskCallback {
    final Context context;
    final int notificationId;
    final Notification notification;

    InstallingNotifyCallback(Context context, int notificationId, Notification notification) {
        this.context = context;
        this.notificationId = notificationId;
        this.notification = notification;
    }

    @Override
    public void callback(Exception exception) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            if (Build.VERSION.SDK_INT >= 26) {
                manager.createNotificationChannel(NotificationChannelFactory.create("download", "download"));
            }
            manager.notify(notificationId, notification);
        }
    }
}
