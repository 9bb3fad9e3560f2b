/*
 * Manages the keep-alive side of a host Service, gated by config flags read at construction. On
 * SDKs below 25 it binds AssistService; on SDK 25 with a particular manufacturer it starts
 * AssistService as a foreground service. setForeground must run first, because it stores the
 * service and handler that later calls use. The ongoing notification routes tap and dismiss to
 * DaemonService, whose start intents come back through handleStartCommand to leave foreground.
 * cancelNotification undoes the binding and clears the notification, and outcomes are reported as
 * "UF_KeepAlive" stats events.
 */
package funu;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import androidx.core.content.ContextCompat;

import com.talnero.core.ConfigHelper;
import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;
import com.talnero.longevity.service.AssistService;
import com.talnero.longevity.service.DaemonService;

import java.util.HashMap;
import java.util.LinkedHashMap;

import video.watchit.R;

public final class ForegroundServiceHelper {

    /**
     * Set by setForeground and null until then, so buildNotification, handleStartCommand and
     * cancelNotification depend on that call.
     */
    Service service;
    private boolean keepAliveEnabled;
    private static boolean keepNetXiaomi;
    private ServiceConnection connection = new ForegroundServiceConnection(this);
    /**
     * True only after a successful bind in setForeground; cleared before unbinding, so a second
     * cancelNotification does not unbind again.
     */
    boolean bound;
    /**
     * Process id captured at construction and used as the notification id that cancelNotification
     * cancels.
     */
    final int pid = Process.myPid();

    private final String bindFailTag = "bind_fail";
    private final String connectFailTag = "connected_fail";
    /**
     * Created in setForeground on the caller's looper; volatile so a handler assigned on one
     * thread is visible to others.
     */
    volatile Handler handler;

    /**
     * Both flags default to true when the config holds no value.
     */
    public ForegroundServiceHelper() {
        this.keepAliveEnabled = ConfigHelper
                .getBooleanConfig(
                        AppContext.getContext(),
                        "keep_alive_switch",
                        true);
        this.keepNetXiaomi = ConfigHelper
                .getBooleanConfig(
                        AppContext.getContext(),
                        "keep_net_xiaomi_over_n",
                        true);
    }

    final Notification buildNotification() {
        Notification.Builder builder = new Notification.Builder(service);
        Intent clickIntent = new Intent(service, DaemonService.class);
        clickIntent.setPackage(service.getPackageName());
        clickIntent.putExtra("action", "click");
        Intent removeIntent = new Intent(service, DaemonService.class);
        removeIntent.setPackage(service.getPackageName());
        removeIntent.putExtra("action", "remove");
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setContentTitle(service.getString(R.string.cx));
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);
        // Distinct request codes 10001 and 10002 keep the tap and dismiss PendingIntents apart,
        // because intents differing only in extras would otherwise share one PendingIntent and
        // FLAG_UPDATE_CURRENT would overwrite the first.
        builder.setContentIntent(PendingIntent.getService(service, 10001, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        builder.setDeleteIntent(PendingIntent.getService(service, 10002, removeIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        Notification notification = builder.build();
        // Assigning flags replaces whatever the builder set, leaving the notification ongoing, not
        // clearable by the user and marked as a foreground service.
        notification.flags = Notification.FLAG_NO_CLEAR
                | Notification.FLAG_ONGOING_EVENT
                | Notification.FLAG_FOREGROUND_SERVICE;
        return notification;
    }

    private boolean isKeepAliveOnOldSdk() {
        return keepAliveEnabled && Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1;
    }

    public void setForeground(Service service, Looper looper) {
        Logger.debug("ForegroundServiceHelper", "setForeground");
        this.service = service;
        this.handler = new Handler(looper);
        // On SDK below 25 the inner O check always holds, so the bind is attempted; a false result
        // or any exception reports "bind_fail".
        if (isKeepAliveOnOldSdk()) {
            boolean bindResult = false;

            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    bindResult =
                            service.bindService(
                                    new Intent(service, AssistService.class), connection, Context.BIND_AUTO_CREATE);
                    bound = bindResult;
                }
                if (!bindResult) {
                    Logger.debug("ForegroundServiceHelper", "setForeground bindResult is false");
                    statsKeepAlive(bindFailTag);
                }
            } catch (Exception e) {
                Logger.debug("ForegroundServiceHelper", "setForeground");
                statsKeepAlive(bindFailTag);
            }
        } else if (isXiaomiKeepAlive()) {
            Logger.debug("ForegroundServiceHelper", "startForegroundService");
            try {
                Intent intent = new Intent(AppContext.getContext(), AssistService.class);
                intent.putExtra("isStartForeground", true);
                ContextCompat.startForegroundService(AppContext.getContext(), intent);
            } catch (Exception e) {
            }
        }
    }

    public void handleStartCommand(Intent intent) {
        if (intent != null) {
            Logger.debug("ForegroundServiceHelper", "onStartCommand");
            String action = intent.getStringExtra("action");
            // Only the two actions set by buildNotification's intents are handled, and the action
            // string itself becomes the reported state.
            if (action != null && ("click".equals(action) || "remove".equals(action))) {
                Logger.debug("ForegroundServiceHelper", "onStartCommand action = " + action);
                service.stopForeground(true);
                statsKeepAlive(action);
            }
        }
    }

    public void cancelNotification(Context context) {
        // Does nothing on SDK 25 and above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            if (bound) {
                bound = false;
                try {
                    service.unbindService(connection);
                } catch (Exception e) {
                    Logger.error("ForegroundServiceHelper", "onDestroy unbind e = " + e.toString());
                }
            }
            try {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(pid);
            } catch (Exception e) {
                Logger.error("ForegroundServiceHelper", "onDestroy e = " + e.toString());
            }
        }
    }

    /**
     * Reporting failures are logged and swallowed so stats never interrupt the service flow.
     */
    private void statsKeepAlive(String state) {
        try {
            HashMap<String, String> maps = new LinkedHashMap<>();
            maps.put("state", state);
            StatsReporter.reportEvent(AppContext.getContext(), "UF_KeepAlive", maps);
        } catch (Exception e) {
            Logger.debug("ForegroundServiceHelper", "statsKeepAlive e = " + e.toString());
        }
    }

    /**
     * Reads the static flag, which stays false until a helper instance has been constructed.
     */
    public static boolean isXiaomiKeepAlive() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 && Build.MANUFACTURER.equalsIgnoreCase("Xiaomi") && keepNetXiaomi;
    }
}
