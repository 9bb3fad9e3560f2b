/*
 * Posts a prepared notification when the owning task finishes, whatever exception is passed to
 * callback.
 */
package funu;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * 执行发出通知的任务
 */
final class NotificationTask extends TaskHelper.TaskCallback {

    final Context context;
    final int notificationId;
    final NotificationCompat.Builder builder;

    NotificationTask(Context context, int notificationId, NotificationCompat.Builder builder) {
        this.context = context;
        this.notificationId = notificationId;
        this.builder = builder;
    }

    @Override
    public void callback(Exception e) {
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // If the NotificationManager is missing, the notification is skipped without any error.
        if (notificationManager != null) {
            // Android 8.0 及以上需要先创建通知渠道
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel is registered on each call before notify, so even the first
                // notification finds its channel on Android 8.0 and later.
                NotificationChannel channel = NotificationChannelFactory.create("download", "Download Notifications");
                notificationManager.createNotificationChannel(channel);
            }
            // notificationId identifies the notification; posting again with the same id replaces
            // the earlier one.
            notificationManager.notify(notificationId, builder.build());
        }
    }

}
