package funu;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.talnero.ads.reserve.db.ReserveInfo;
import com.talnero.ads.reserve.service.ReserveNotificationCallback;
import com.talnero.ads.utils.TimeUtils;

import video.watchit.R;

/**
 * Tells the user that an app is booked, with its release time, in a notification.
 */
public class ReserveNotifier {
    /** The channel that ReserveNotificationCallback posts the reservations' notification on. */
    private static final String CHANNEL = "reserve_notification_id";

    /** Posts the notification on the main thread; each one replaces the one before. */
    public static void showReserveNotification(Context context, ReserveInfo info) {
        String time = TimeUtils.formatTime(info.releaseTime, context.getString(R.string.reserve_time_format));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentText(context.getString(R.string.reserve_booked_tip, time))
                .setAutoCancel(true);
        TaskBase.exec(new ReserveNotificationCallback(context, builder.build()));
    }
}
