package funu;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.talnero.ccm.CommandEngine;
import com.talnero.ccm.base.AvailabilityFilter;
import com.talnero.ccm.base.DisplayInfos;
import com.talnero.ccm.handler.CommandHandler;
import com.talnero.ccm.msg.CommandMessage;
import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;

/**
 * Shows the command messages that no command handler takes as notifications, on the "cmd"
 * channel; a tap opens the app's launcher with the message's command id and item.
 */
public class DefaultNotifyHandler implements NotifyHandler {
    private static final String TAG = "CMD.Notify";
    private static final String CHANNEL = "cmd";
    private boolean enabled = true;

    @Override
    public void onMessage(CommandMessage message) {
        showNotification(AppContext.getContext(), DisplayInfos.NotifyInfo.from(message), false);
    }

    @Override
    public void onMessageResult(CommandMessage message, boolean success, CommandHandler.ResultCallback resultCallback) {
        if (success) {
            resultCallback.onSuccess(message.getId());
        } else {
            resultCallback.onFailed(message.getId(), "not_shown");
        }
    }

    @Override
    public void reportEvent(String type, String cmd, String extra) {
        reportFullEvent(type, cmd, null, extra, 0, false, false, false, false);
    }

    @Override
    public void reportEventWithDuration(String type, String itemId, String extra, long duration) {
        reportFullEvent(type, itemId, null, extra, duration, false, false, false, false);
    }

    @Override
    public void reportEventDetailed(String actionType, String itemId, String stage, String extra, long duration, boolean flag, boolean flag1) {
        reportFullEvent(actionType, itemId, stage, extra, duration, flag, flag1, false, false);
    }

    @Override
    public void reportFullEvent(String actionType, String itemId, String stage, String payload, long duration, boolean flag, boolean flag1, boolean flag2, boolean flag3) {
        Logger.d(TAG, actionType + " " + itemId + " " + stage + " " + payload + " " + duration);
    }

    @Override
    public boolean isEnabled(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return enabled && (Build.VERSION.SDK_INT < 24 || manager.areNotificationsEnabled());
    }

    /**
     * The notification id is the command id's hash, so a command shows at most once.
     */
    @Override
    public void showNotification(Context context, DisplayInfos.NotifyInfo notifyInfo, boolean silent) {
        if (!isEnabled(context)) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Messages",
                    silent ? NotificationManager.IMPORTANCE_LOW : NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).setPackage(context.getPackageName());
        }
        intent.putExtra("cmd_id", notifyInfo.cmdId).putExtra("item_id", notifyInfo.itemId);
        PendingIntent contentIntent = PendingIntent.getActivity(context, notifyInfo.cmdId.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(context, CHANNEL)
                : new Notification.Builder(context);
        builder.setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(notifyInfo.title)
                .setContentText(notifyInfo.content)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        manager.notify(notifyInfo.cmdId.hashCode(), builder.build());
    }

    @Override
    public void showCount(Context context, int count) {
        Logger.d(TAG, "unread " + count);
    }

    /**
     * A tap on a command notification: the command is done.
     */
    @Override
    public void handleIntent(Intent intent) {
        String cmdId = intent == null ? null : intent.getStringExtra("cmd_id");
        if (cmdId != null) {
            CommandEngine.getInstance().reportStatus(cmdId, "clicked", null);
        }
    }

    @Override
    public void clearAll() {
        ((NotificationManager) AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    @Override
    public boolean applyFlag(boolean enabled) {
        boolean old = this.enabled;
        this.enabled = enabled;
        return old;
    }

    @Override
    public boolean matches(AvailabilityFilter availabilityFilter) {
        return availabilityFilter == null || availabilityFilter.isAvailable(AppContext.getContext());
    }
}
