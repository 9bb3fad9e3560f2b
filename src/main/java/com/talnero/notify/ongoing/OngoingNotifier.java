package com.talnero.notify.ongoing;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import funu.NotifyHost;
import funu.NotifyParams;

/**
 * Shows the ongoing (not swipeable) notification of an item that the user switched on, and
 * takes it away again. Each item has its own notification, tagged with the item's id; a tap
 * opens the app.
 */
public class OngoingNotifier {
    private static final String CHANNEL = "ongoing_notify";
    private static final int NOTIFY_ID = 0x0D01;
    private static OngoingNotifier instance;
    private final Context context;

    private OngoingNotifier(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized OngoingNotifier getInstance(Context context) {
        if (instance == null) {
            instance = new OngoingNotifier(context);
        }
        return instance;
    }

    /**
     * The item's title heads the notification; the text goes under it (the app's name when null).
     */
    public void show(String id, String text) {
        NotifyParams item = NotifyHost.getInstance().getItem(id);
        String title = item == null || TextUtils.isEmpty(item.getTitle()) ? id : item.getTitle();
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_LOW));
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(text != null ? text : context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setOngoing(true)
                .setAutoCancel(false);
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, id.hashCode(), launch, PendingIntent.FLAG_IMMUTABLE));
        }
        NotificationManagerCompat.from(context).notify(id, NOTIFY_ID, builder.build());
    }

    public void cancel(String id) {
        NotificationManagerCompat.from(context).cancel(id, NOTIFY_ID);
    }
}
