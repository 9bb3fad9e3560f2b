/*
 * Task callback that posts the stored notification once the task finishes, ignoring the exception
 * argument. On API 26 and later it first creates the "download" channel, since notifications there
 * require a channel and re-creating an existing one does not fail. Posting again with the same id
 * replaces the earlier notification.
 */
package funu;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

final class NotificationCallback extends TaskBase.TaskCallback {
    final Context context;
    final int notificationId;
    final NotificationCompat.Builder builder;

    NotificationCallback(Context context2, int i, NotificationCompat.Builder builder2) {
        this.context = context2;
        this.notificationId = i;
        this.builder = builder2;
    }

    @Override
    public void callback(Exception exception) {
        NotificationManager notificationManager = (NotificationManager) this.context.getSystemService("notification");
        if (notificationManager != null) {
            if (Build.VERSION.SDK_INT >= 26) {
                notificationManager.createNotificationChannel(NotificationChannelFactory.create("download", "download"));
            }
            notificationManager.notify(this.notificationId, this.builder.build());
        }
    }
}
