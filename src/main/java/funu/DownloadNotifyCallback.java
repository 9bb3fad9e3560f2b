/*
 * Task callback that posts the stored notification builder's result under notifyId once the task
 * finishes, whatever exception it reports.
 */
package funu;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

final class DownloadNotifyCallback extends TaskHelper.TaskCallback {

    final Context context;

    final int notifyId;

    final NotificationCompat.Builder builder;

    DownloadNotifyCallback(Context context, int notifyId, NotificationCompat.Builder builder) {
        this.context = context;
        this.notifyId = notifyId;
        this.builder = builder;
    }

    @Override
    public void callback(Exception exception) {
        // The service may be unavailable, in which case nothing is posted.
        NotificationManager notify = (NotificationManager) context.getSystemService("notification");
        if (notify != null) {
            // Notification channels exist only from API 26, so the "download" channel is created
            // before each post on those versions.
            if (Build.VERSION.SDK_INT >= 26) {
                notify.createNotificationChannel(NotificationChannelFactory.create("download", "download"));
            }
            notify.notify(notifyId, builder.build());
        }
    }
}
