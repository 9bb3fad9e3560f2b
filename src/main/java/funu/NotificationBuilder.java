/*
 * Collects notification settings through chained setters and posts the result in one call. show()
 * first has buildCompat() turn the stored fields into a new NotificationCompat.Builder. It then
 * builds the notification and ORs in any extra flags. On Android O and later it creates the
 * channel, whose importance, lights, vibration and sound follow the stored priority and defaults.
 * Finally it posts through NotificationManager, or starts the context in the foreground when
 * foreground is set and the context is a Service. Because each show() rebuilds from the fields, a
 * setter called between shows takes effect on the next one.
 */
package funu;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

public class NotificationBuilder {
    /**
     * Replaced by buildCompat() on every show(), and null until the first show().
     */
    private NotificationCompat.Builder builder;

    private Context context;

    private CharSequence title;
    private CharSequence ticker;
    private CharSequence text;
    private CharSequence subText;
    private int smallIcon;
    private int largeIconRes;
    private PendingIntent contentIntent;
    private PendingIntent deleteIntent;
    private PendingIntent fullScreenIntent;
    /**
     * 0 means unset, in which case buildCompat() stamps the current time.
     */
    private long when;
    private RemoteViews contentView;
    private RemoteViews bigContentView;
    private Uri soundUri;
    private boolean autoCancel;
    private int priority;
    private boolean foreground;
    private int flags;

    private int defaults;
    private int visibility;
    private boolean ongoing;
    private boolean groupSummary;

    private NotificationManager notificationManager;
    private int notificationId;
    /**
     * On O and later the builder is tied to this channel id, and show() registers the channel
     * under it with channelName as its visible name.
     */
    private String channelId;
    private String channelName;

    public NotificationBuilder(Context context, int id, String channelId, String channelName, int smallIcon, CharSequence title, CharSequence text) {
        this.foreground = false;
        // Integer.MIN_VALUE marks flags as unset, so show() only ORs in flags that setFlags
        // supplied.
        this.flags = Integer.MIN_VALUE;
        // Starting values: high priority, every default (sound, vibration, lights), public
        // visibility and auto-cancel on tap.
        this.priority = Notification.PRIORITY_HIGH;
        this.defaults = Notification.DEFAULT_ALL;
        this.visibility = Notification.VISIBILITY_PUBLIC;
        this.autoCancel = true;

        this.context = context;
        // Fetched once here; show() uses it both to create the channel and to post the
        // notification.
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.notificationId = id;
        this.channelId = channelId;
        this.channelName = channelName;

        this.smallIcon = smallIcon;
        this.title = title;
        this.text = text;
    }

    /**
     * Each setter only stores its value and returns this for chaining; nothing reaches the system
     * until show().
     */
    public NotificationBuilder setTicker(CharSequence ticker) {
        this.ticker = ticker;
        return this;
    }

    public NotificationBuilder setWhen(long when) {
        this.when = when;
        return this;
    }

    public NotificationBuilder setSound(Uri soundUri) {
        this.soundUri = soundUri;
        return this;
    }

    public NotificationBuilder setGroupSummary(boolean groupSummary) {
        this.groupSummary = groupSummary;
        return this;
    }

    public NotificationBuilder setCustomContentView(RemoteViews contentView) {
        this.contentView = contentView;
        return this;
    }

    public NotificationBuilder setCustomBigContentView(RemoteViews contentView) {
        this.bigContentView = contentView;
        return this;

    }

    public NotificationBuilder setForeground(boolean foreground) {
        this.foreground = foreground;
        return this;
    }

    public NotificationBuilder setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public NotificationBuilder setContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
        return this;
    }

    public NotificationBuilder setDeleteIntent(PendingIntent deleteIntent) {
        this.deleteIntent = deleteIntent;
        return this;
    }

    public NotificationBuilder setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }

    public NotificationBuilder setOngoing(boolean ongoing) {
        this.ongoing = ongoing;
        return this;
    }

    public NotificationBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public NotificationBuilder setDefaults(int defaults) {
        this.defaults = defaults;
        return this;
    }

    public NotificationBuilder setVisibility(int visibility) {
        this.visibility = visibility;
        return this;
    }


    private void buildCompat() {
        // pre 26 Notification constructor
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26 and later need a channel id, which the older constructor cannot take.
            builder = new NotificationCompat.Builder(context, channelId);
        } else {
            builder = new NotificationCompat.Builder(context);
        }

        // Resource ids of 0 or below count as no icon and are skipped.
        if (this.smallIcon > 0) {
            builder.setSmallIcon(this.smallIcon);
        }

        if (this.largeIconRes > 0) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), this.largeIconRes));
        }

        // The title also serves as the ticker, and a ticker set below overrides it, so these two
        // steps must stay in this order.
        if (!TextUtils.isEmpty(title)) {
            builder.setContentTitle(title);
            builder.setTicker(title);
        }

        if (!TextUtils.isEmpty(ticker)) {
            builder.setTicker(ticker);
        }

        if (!TextUtils.isEmpty(text)) {
            builder.setContentText(text);
        }

        if (!TextUtils.isEmpty(subText)) {
            builder.setSubText(subText);
        }

        // For example, setWhen never called or setWhen(0) shows the build time, while
        // setWhen(1500L) shows 1500.
        if (this.when == 0) {
            builder.setWhen(System.currentTimeMillis());
        } else {
            builder.setWhen(this.when);
        }

        if (soundUri != null) {
            builder.setSound(soundUri);
        }

        // Grouping applies only on API 24 and later, and only when groupSummary is set; the
        // notification then joins the group named "group".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (groupSummary) {
                builder.setGroupSummary(false).setGroup("group");
            }
        }

        // The same custom view also becomes the heads-up view.
        if (this.contentView != null) {
            builder.setCustomContentView(this.contentView);
            builder.setCustomHeadsUpContentView(this.contentView);
        }

        if (this.bigContentView != null) {
            builder.setCustomBigContentView(this.bigContentView);
        }

        if (this.contentIntent != null) {
            builder.setContentIntent(this.contentIntent);
        }

        if (this.deleteIntent != null) {
            builder.setDeleteIntent(this.deleteIntent);
        }

        if (this.fullScreenIntent != null) {
            builder.setFullScreenIntent(this.fullScreenIntent, true);
        }
        // These four settings are applied unconditionally, so the constructor's starting values
        // are used when no setter ran.
        builder.setAutoCancel(autoCancel);
        builder.setOngoing(ongoing);

        builder.setPriority(this.priority);
        builder.setDefaults(this.defaults);
        builder.setVisibility(this.visibility);
    }

    public void show() {
        buildCompat();
        Notification notification = builder.build();

        // The extra flags are added to those the builder set, and none are cleared.
        if (flags != Integer.MIN_VALUE) {
            notification.flags |= flags;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Priority 1 (PRIORITY_HIGH) or 2 (PRIORITY_MAX) gives a high-importance channel. The
            // starting PRIORITY_HIGH therefore maps to IMPORTANCE_HIGH, and any other priority to
            // IMPORTANCE_DEFAULT.
            if (this.priority == 1 || this.priority == 2) {
                importance = NotificationManager.IMPORTANCE_HIGH;
            }
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            // Channel lights, vibration and sound follow the defaults bits; for example,
            // DEFAULT_ALL turns on all three.
            if ((this.defaults & Notification.DEFAULT_LIGHTS) != 0) {
                notificationChannel.enableLights(true);
            }
            if ((this.defaults & Notification.DEFAULT_VIBRATE) != 0) {
                notificationChannel.enableVibration(true);
            }
            if ((this.defaults & Notification.DEFAULT_SOUND) != 0) {
                if (soundUri != null) {
                    notificationChannel.setSound(soundUri, null);
                } else {
                    // With DEFAULT_SOUND set but no URI, the channel uses the default notification sound.
                    notificationChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                }
            } else if (soundUri == null) {
                // A new channel plays the default sound: with no sound asked for, it stays silent.
                notificationChannel.setSound(null, null);
            }
            // Runs on every show(), so the channel is registered before the notification is posted
            // below.
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Runs only without a custom view: it points the default template's icon slot at the app
        // icon, and any failure is ignored so posting still goes ahead.
        if(contentView == null){
            if(notification.contentView != null){
                try{
                    notification.contentView.setImageViewResource(android.R.id.icon, context.getApplicationInfo().icon);
                } catch (Exception e){
                    // do nothing.
                }
            }
        }

        // Foreground needs both the flag and a Service context; otherwise control falls back to
        // notify(). This assignment replaces every flag set above, including those from setFlags,
        // with the foreground set.
        if (foreground && this.context instanceof Service) {
            notification.flags = Notification.FLAG_FOREGROUND_SERVICE | Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
            ((Service) context).startForeground(notificationId, notification);

        } else {
            // Posting again with the same notificationId replaces the earlier notification.
            notificationManager.notify(notificationId, notification);
        }
    }

}
