package funu;

import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * Makes the builders of the app's notifications, each in its channel.
 */
public class NotificationBuilders {

    public static NotificationCompat.Builder createBuilder(Context context, String channelId) {
        return new NotificationCompat.Builder(context, channelId);
    }
}
