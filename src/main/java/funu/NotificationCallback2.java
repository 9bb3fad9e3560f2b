/*
 * Task callback that posts the stored builder's notification under the stored id, whatever
 * exception it receives. On Android O and later, it first creates the download channel.
 */
package funu;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

final class NotificationCallback2 extends TaskBase.TaskCallback {

    final NotificationCompat.Builder builder;

    final int notificationId;

    final Context context;

    NotificationCallback2(Context context, int notificationId, NotificationCompat.Builder builder) {
        this.context = context;
        this.notificationId = notificationId;
        this.builder = builder;
    }

    @Override
    public void callback(Exception e) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // Notification channels exist only from Android O, so older versions skip this step.
            // Creating a channel again with the same id does not duplicate it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = NotificationChannelFactory.create("download", "download");
                manager.createNotificationChannel(channel);
            }
            // Posting again with the same id replaces the earlier notification instead of adding
            // one; if no NotificationManager is available, nothing is posted.
            manager.notify(notificationId, builder.build());
        }
    }
}
