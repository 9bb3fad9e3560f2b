package funu;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

/**
 * The notification channels that the app's notifications are posted on (Android 8.0 and later).
 */
public final class NotificationChannelFactory {
    private NotificationChannelFactory() {
    }

    /** A channel of the id and name, of default importance. */
    @TargetApi(Build.VERSION_CODES.O)
    public static NotificationChannel create(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
