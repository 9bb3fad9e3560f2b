/*
 * registerAll subscribes one shared handler to fourteen wakeup actions, and onEvent decides for
 * each event whether to act. Throttle stamps are static fields, so the limits hold across
 * instances. Friend events refresh only the cloud command state. Every other event that gets
 * through runs analytics, cloud commands and ad sync, and then records the sync time.
 */
package funu;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;

import com.renvelix.app.init.cloud.command.CloudCommandInit;
import com.talnero.ads.AdSyncWorker;

public class WakeupHandler implements WakeupManager.Listener {

    /**
     * Stamp taken from SystemClock.elapsedRealtime, which keeps counting in deep sleep and ignores
     * clock changes; -1 means no UserPresent or Other event has run yet.
     */
    private static volatile long lastRunTime = -1;
    /**
     * Wall-clock stamp of the last accepted Wi-Fi check; it starts at 0, so the first check always
     * passes.
     */
    private static long lastCheckTime;

    public static void registerAll() {

        WakeupManager ins = WakeupManager.getInstance();
        // One instance handles all fourteen actions, so onEvent tells them apart by name and
        // sub-name.
        WakeupHandler wakeupProcessor = new WakeupHandler();
        ins.register(new BroadcastAction("PushWakeup"), wakeupProcessor);
        ins.register(new BroadcastAction("RemoteWakeup"), wakeupProcessor);
        ins.register(new BroadcastAction("SyncAccount"), wakeupProcessor);
        ins.register(new BroadcastAction("friend"), wakeupProcessor);

        ins.register(new BroadcastAction("Receiver", "PackageReplaced"), wakeupProcessor);
        ins.register(new BroadcastAction("Receiver", "PackageAdded"), wakeupProcessor);
        ins.register(new BroadcastAction("Receiver", "PackageRemoved"), wakeupProcessor);
        ins.register(new BroadcastAction("Receiver", "UserPresent"), wakeupProcessor);
        ins.register(new BroadcastAction("Receiver", "WifiStateChanged"), wakeupProcessor);
        ins.register(new BroadcastAction("Receiver", "PowerConnected"), wakeupProcessor);
        ins.register(new BroadcastAction("Receiver", "Unmounted"), wakeupProcessor);
        ins.register(new BroadcastAction("Receiver", "Mounted"), wakeupProcessor);
        ins.register(new BroadcastAction("Receiver", "Other"), wakeupProcessor);
        ins.register(new BroadcastAction("Receiver", "VIVO"), wakeupProcessor);
    }

    /**
     * Returns true at most once per minute and moves the stamp only then. With the stamp at t, a
     * call at t+45s returns false and leaves the stamp as it is; a call at t+61s returns true and
     * moves it to t+61s.
     */
    private boolean tryAcquire() {
        // control with time interval: 1 min
        long curTime = System.currentTimeMillis();
        if (curTime - lastCheckTime < 60 * 1000) {
            return false;
        }

        lastCheckTime = curTime;
        return true;
    }

    private void recordSyncTime() {

        LaunchTimeStore.saveSyncTime(System.currentTimeMillis());
    }

    @Override
    public void onEvent(Context context, BroadcastAction action, String info) {

        String subName = action.getSubName();
        boolean needCheckNetwork = false;
        // Only WifiStateChanged needs the connectivity check; every other sub-name skips it.
        switch (subName) {
            case "WifiStateChanged":
                needCheckNetwork = true;
                break;
            default:
                needCheckNetwork = false;
                break;
        }


        /**
         * 执行的条件
         * 1.WifiStateChanged: 距上次检查大于1分钟，且手机有网络
         * 2.UserPresent/Other: 上次运行时间与本次时间间隔要大于30S
         */
        if (needCheckNetwork) {
            // The minute slot is taken before connectivity is checked, so a Wi-Fi event with no
            // network still blocks the next one for a minute.
            if (!tryAcquire()) {
                return;
            }
            if (!isNetworkAvailable(context)) {
                return;
            }
        }

        if ("UserPresent".equals(subName) || "Other".equals(subName)) {
            long curTime = SystemClock.elapsedRealtime();
            // With the last run at 100000 ms and now 120000 ms, the gap is 20000, under 30000, so
            // the event is dropped and lastRunTime stays 100000.
            if (lastRunTime != -1 && curTime - lastRunTime < 30000) {
                return;
            }
            lastRunTime = curTime;
        }

        // Matched by action name after the throttles; friend events skip analytics, ad sync and
        // the sync-time record.
        if ("friend".equals(action.getName())) {
            CloudCommandInit.resolveCommandState(context, action);
            return;
        }
        AnalyticsConfig.update(context, "other");
        AnalyticsTrigger.onNetworkChanged(context, action);
        CloudCommandInit.resolveCommandState(context, action);
        // The two HomeNavigator hooks bracket doWork with the action's string form; an exception
        // in any of these steps skips the later ones and recordSyncTime.
        HomeNavigator.beforeAdSync(context, action.toString());
        AdSyncWorker.doWork(context, action);
        HomeNavigator.afterAdSync(context, action.toString());
        recordSyncTime();
    }

    /**
     * 判断是否有网络
     */

    public boolean isNetworkAvailable(Context context) {
        // 判断网络
        ConnectivityManager connManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager == null) {
            return false;
        }

        // Only the mobile and Wi-Fi transports are queried, so a device connected by any other
        // transport counts as offline here.
        NetworkInfo mobileNetInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        boolean isMobileConnected = mobileNetInfo != null ? mobileNetInfo.isConnected() : false;
        boolean isWifiConnected = wifiInfo != null ? wifiInfo.isConnected() : false;
        if (!isMobileConnected && !isWifiConnected) {
            return false;
        }

        // From here on, every path returns true, including a null WifiManager or an exception from
        // getConnectionInfo, which is swallowed.
        if (isWifiConnected) {
            WifiManager wfm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wfm == null) {
                return true;
            }

            try {
                WifiInfo wi = wfm.getConnectionInfo();
                if (wi != null) {
                    wi.getSSID();
                }
            } catch (Exception epx) {
            }
        }

        return true;
    }
}
