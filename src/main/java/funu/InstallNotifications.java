/*
 * Shows and clears the status-bar notifications for an app install session as it moves through
 * installing, ready, installed and failed. Each state builds a custom RemoteViews layout on a
 * builder from NotificationBuilders for the "download" channel. It picks the host app's icon or a
 * fixed drawable as AppUtils.useAppIcon decides, and hands the result to a TaskBase task along
 * with an id. That id is always sessionId.hashCode(), the same id cancelNotification cancels.
 * cancelAllInstallNotifications clears only one fixed id.
 */
package funu;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.talnero.ads.download.SapkInstallerActivity;
import com.talnero.ads.utils.AppUtils;

import video.watchit.R;

public class InstallNotifications {

    /**
     * Despite its name, this cancels just the single notification with a fixed id, not the
     * per-session ones, and does nothing when context is null.
     */
    static void cancelAllInstallNotifications(Context context) {
        if (context == null) {
            return;
        }
        // "notification" is the value of Context.NOTIFICATION_SERVICE.
        NotificationManager nm = (NotificationManager) context.getSystemService("notification");
        nm.cancel(53672875);
    }

    /**
     * str is filled into the title string. sessionId is hashed for the log before the context
     * check, so a null sessionId throws even when context is null.
     */
    static void showInstalling(Context context, String str, String sessionId) {
        Log.i("NotificationInstall", "showInstalling:" + sessionId.hashCode());
        if (context == null) {
            return;
        }
        String iniConf = "download";
        int code = sessionId.hashCode();
        int layoutId = R.layout.gm;
        int viewId = R.id.ag6;
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);
        remoteViews.setTextViewText(viewId, context.getString(R.string.cv, str));
        // A max of 0 with indeterminate set shows an animated bar that carries no progress value.
        remoteViews.setProgressBar(R.id.ag1, 0, 0, true);
        NotificationCompat.Builder builder = NotificationBuilders.createBuilder(context, iniConf);
        // Uses the host app's launcher icon when AppUtils.useAppIcon is true, otherwise a fixed
        // drawable; the other three states make the same choice.
        if (AppUtils.useAppIcon()) {
            builder.setSmallIcon(context.getApplicationInfo().icon);
        } else {
            builder.setSmallIcon(R.drawable.pz);
        }
        builder.setTicker(context.getString(R.string.nm));
        builder.setContent(remoteViews);
        builder.setWhen(System.currentTimeMillis());
        // Ongoing and not auto-cancelled, so a tap does not dismiss it, and it cannot be swiped
        // away while the install runs.
        builder.setAutoCancel(false);
        builder.setOngoing(true);
        Notification n = builder.build();
        // 32 is Notification.FLAG_NO_CLEAR, which also keeps a clear-all action from removing it.
        n.flags |= 32;
        // Hands over the built Notification, while the other three states hand over the builder
        // itself.
        TaskBase.execute(new InstallingNotifyCallback(context, code, n));
    }

    /**
     * Cancels the notification whose id is sessionId.hashCode(), the id every show method passes
     * on. Does nothing for a null context.
     */
    static void cancelNotification(Context context, String sessionId) {
        if (context == null) {
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService("notification");
        nm.cancel(sessionId.hashCode());
    }

    /**
     * Tapping opens SapkInstallerActivity for packageName in a fresh task with source_key set to
     * "source_ntf". canCancel decides whether the tap also dismisses the notification.
     */
    static void showInstallReady(Context context, String packageName, String appTitle, String sessionId, boolean canCancel) {
        Log.i("NotificationInstall", "showInstallReady:" + sessionId.hashCode());
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SapkInstallerActivity.class);
        intent.putExtra("source_key", "source_ntf");
        intent.putExtra("intent_pkg", packageName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Using the session hash as request code keeps the PendingIntents of different sessions
        // apart unless their hashes collide. FLAG_UPDATE_CURRENT refreshes the extras of an
        // existing one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, sessionId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        String iniConf = "download";
        int code = sessionId.hashCode();
        int layoutId = R.layout.gn;
        int viewId = R.id.ag6;
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);
        remoteViews.setTextViewText(viewId, context.getString(R.string.cs, appTitle));
        remoteViews.setTextViewText(R.id.afs, context.getString(R.string.cr, appTitle));
        // Determinate with a max of 0, so the bar shows empty and still.
        remoteViews.setProgressBar(R.id.ag1, 0, 0, false);
        NotificationCompat.Builder builder = NotificationBuilders.createBuilder(context, iniConf);
        if (AppUtils.useAppIcon()) {
            builder.setSmallIcon(context.getApplicationInfo().icon);
        } else {
            builder.setSmallIcon(R.drawable.pz);
        }
        builder.setTicker(context.getString(R.string.nm));
        builder.setContent(remoteViews);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(canCancel);
        builder.setOngoing(false);
        TaskBase.execute(new NotificationCallback(context, code, builder));
    }

    /**
     * The content intent launches the installed app only when PackageChecker finds the package and
     * the package manager returns a launch intent for it; otherwise it is null.
     */
    static void showInstalled(Context context, String packageName, String appTitle, String sessionId) {
        Log.i("NotificationInstall", "showInstalled:" + sessionId.hashCode());
        if (context == null) {
            return;
        }
        Intent intent = null;
        boolean isInstalled = PackageChecker.isInstalled(context, packageName);
        if (isInstalled) {
            // Any exception from the lookup is swallowed and leaves intent null.
            try {
                PackageManager pm = context.getPackageManager();
                intent = pm.getLaunchIntentForPackage(packageName);
                if (intent != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
            } catch (Exception e) {
            }
        }
        // With a null intent, no content intent is attached, so tapping opens nothing.
        PendingIntent pendingIntent = intent == null ? null : PendingIntent.getActivity(context, sessionId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        String iniConf = "download";
        int code = sessionId.hashCode();
        int layoutId = R.layout.gk;
        int viewId = R.id.ag6;
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);
        remoteViews.setTextViewText(viewId, context.getString(R.string.ct, appTitle));
        remoteViews.setTextViewText(R.id.afs, context.getString(R.string.cu));
        remoteViews.setProgressBar(R.id.ag1, 0, 0, false);
        NotificationCompat.Builder builder = NotificationBuilders.createBuilder(context, iniConf);
        if (AppUtils.useAppIcon()) {
            builder.setSmallIcon(context.getApplicationInfo().icon);
        } else {
            builder.setSmallIcon(R.drawable.pz);
        }
        builder.setTicker(context.getString(R.string.nm));
        builder.setContent(remoteViews);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
        builder.setOngoing(false);
        TaskBase.execute(new NotificationCallback2(context, code, builder));
    }

    /**
     * Unlike the other states, this one sets no ticker and no content intent, and it also sets an
     * image resource on its layout.
     */
    static void showInstallFailed(Context context, String appTitle, String sessionId) {
        Log.i("NotificationInstall", "showInstallFailed:" + sessionId.hashCode());
        if (context == null) {
            return;
        }
        String iniConf = "download";
        int code = sessionId.hashCode();
        int layoutId = R.layout.gl;
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);
        remoteViews.setTextViewText(R.id.ag6, context.getString(R.string.cp, appTitle));
        remoteViews.setTextViewText(R.id.afs, context.getString(R.string.cq, appTitle));
        remoteViews.setProgressBar(R.id.ag1, 0, 0, false);
        remoteViews.setImageViewResource(R.id.afu, R.drawable.pv);
        NotificationCompat.Builder builder = NotificationBuilders.createBuilder(context, iniConf);
        if (AppUtils.useAppIcon()) {
            builder.setSmallIcon(context.getApplicationInfo().icon);
        } else {
            builder.setSmallIcon(R.drawable.pz);
        }
        builder.setContent(remoteViews);
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);
        builder.setOngoing(false);
        TaskBase.execute(new DownloadNotifyCallback(context, code, builder));
    }
}
