package funu;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.talnero.ads.download.SapkInstallerActivity;

import video.watchit.R;

/**
 * The notification of an ad app's download, one for each APK file (its path's hash is the
 * notification's id): downloading, waiting, downloaded (a tap installs it) and installed.
 */
public class NFHelper {
    private static final String CHANNEL = "ad_download";

    public static void init(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager(context).createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.ad_download_channel), NotificationManager.IMPORTANCE_LOW));
        }
    }

    public static void cancel(Context context, String path) {
        manager(context).cancel(path.hashCode());
    }

    /** The app is downloading; shown only when isShow. */
    public static void show(Context context, String key, String name, String path, boolean isShow) {
        if (isShow) {
            notify(context, path, builder(context, context.getString(R.string.ad_download_running, name)).setProgress(0, 0, true).setOngoing(true));
        }
    }

    public static void pending(Context context, String name, String path) {
        notify(context, path, builder(context, context.getString(R.string.ad_download_waiting, name)));
    }

    /** The app is downloaded: a tap hands it to the installer. */
    public static void success(Context context, String key, String name, String path) {
        Intent install = new Intent(context, SapkInstallerActivity.class)
                .putExtra("source_key", "source_ntf").putExtra("intent_pkg", key)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent tap = PendingIntent.getActivity(context, path.hashCode(), install,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notify(context, path, builder(context, context.getString(R.string.ad_download_done, name)).setContentIntent(tap).setAutoCancel(true));
    }

    public static void install(Context context, String name, String path) {
        notify(context, path, builder(context, context.getString(R.string.ad_download_installed, name)).setAutoCancel(true));
    }

    private static NotificationCompat.Builder builder(Context context, String text) {
        return new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(text);
    }

    private static void notify(Context context, String path, NotificationCompat.Builder builder) {
        manager(context).notify(path.hashCode(), builder.build());
    }

    private static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
