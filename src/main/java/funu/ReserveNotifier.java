package funu;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.talnero.ads.reserve.db.ReserveInfo;
import com.talnero.ads.utils.TimeUtils;

import video.watchit.R;

/**
 * Tells the user that an app is booked, with its release time, in a notification.
 */
public class ReserveNotifier {
    private static final String CHANNEL = "reserve";

    public static void showReserveNotification(Context context, ReserveInfo info) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Reservations", NotificationManager.IMPORTANCE_DEFAULT));
        }
        String time = TimeUtils.formatTime(info.releaseTime, context.getString(R.string.reserve_time_format));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentText(context.getString(R.string.reserve_booked_tip, time))
                .setAutoCancel(true);
        // One notification per business, so booking again replaces the earlier one.
        manager.notify(String.valueOf(info.businessId).hashCode(), builder.build());
    }
}
