/*
 * Posts a prepared notification when its task completes; the exception argument is never examined,
 * so the post happens whether or not the task failed.
 */
package com.talnero.ads.reserve.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import funu.NotificationChannelFactory;
import funu.TaskBase;

public final class ReserveNotificationCallback extends TaskBase.Callback {
    final Context context;
    final Notification notification;

    public ReserveNotificationCallback(Context context, Notification notification) {
        this.context = context;
        this.notification = notification;
    }

    @Override
    public void callback(Exception exception) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            // From Android O, a notification needs a channel, so one is created before posting;
            // creating it again on later calls is allowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mNotificationManager.createNotificationChannel(NotificationChannelFactory.create("reserve_notification_id", "reserve_notification_name"));
            }
            // The fixed id means each post replaces the previous reserve notification instead of
            // adding another.
            mNotificationManager.notify(52673002, notification);
        }
    }
}
