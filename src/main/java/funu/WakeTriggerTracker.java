/*
 * Reports "Alive_WakeUp" stats events naming the portal, and an optional cause, that woke the app.
 * The static coldBootPending flag is claimed by the first report to get through. reportWakeUpOnce
 * therefore reports only while the flag is unclaimed, while reportWakeUpStats always reports and
 * tags whether it made the claim. The stored wake-up time in WakeUpPrefs adds a "first" flag to
 * the first qualifying report of a day.
 */
package funu;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.core.ConfigHelper;
import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;
import com.talnero.core.utils.device.DeviceHelper;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class WakeTriggerTracker {
    private static String tag = "WakeUpStats";
    /**
     * Read once when the class is initialised, so a later change to "allow_stats_wakeup" has no
     * effect in this process.
     */
    private static final boolean statsEnabled = ConfigHelper.getBoolean(AppContext.getContext(), "allow_stats_wakeup", true);
    /**
     * Starts false. The first successful compareAndSet(false, true) flips it and nothing shown
     * here resets it, so only that one caller, even across threads, counts as the cold boot.
     */
    public static AtomicBoolean coldBootPending = new AtomicBoolean(false);

    public static void reportWakeUpOnce(Context context, String portal, String cause) {
        // The enable and empty-portal checks run before compareAndSet, so a rejected call leaves
        // the flag unclaimed for a later valid report.
        if (statsEnabled && !TextUtils.isEmpty(portal) && coldBootPending.compareAndSet(false, true)) {
            logWakeUp(context, portal, cause, true);
        }
    }

    public static void reportWakeUpFromPortal(Context context, String portal) {
        reportWakeUpOnce(context, portal, null);
    }

    /**
     * Unlike reportWakeUpOnce, this reports on every call, adding a gaid and the time since the
     * last push and since background and foreground launches. Each of these times is measured from
     * the stored values in WakeUpPrefs.
     */
    public static void reportWakeUpStats(Context context, String portal, String cause) {
        if (statsEnabled && !TextUtils.isEmpty(portal)) {
            // True only for the call that claims the flag; it becomes the cold_boot value.
            boolean compareAndSet = coldBootPending.compareAndSet(false, true);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("portal", portal);
            hashMap.put("cold_boot", Boolean.toString(compareAndSet));
            hashMap.put("gaid", DeviceHelper.getGaid(context));
            // Math.abs keeps the gap non-negative; a stored time 1000 ms in the future still gives
            // 1000.
            hashMap.put("time_from_last_push", String.valueOf(Math.abs(System.currentTimeMillis() - WakeUpPrefs.getLastNotifyShowTime())));
            hashMap.put("time_from_background_launch", String.valueOf(Math.abs(System.currentTimeMillis() - WakeUpPrefs.getBackgroundWakeUpTime())));
            hashMap.put("time_from_foreground_launch", String.valueOf(Math.abs(System.currentTimeMillis() - WakeUpPrefs.getForegroundWakeUpTime())));
            if (!TextUtils.isEmpty(cause)) {
                hashMap.put("cause", cause);
            }
            // If the stored wake-up time is not today, this report gets first=true and stamps the
            // current time, so later reports on the same day omit the flag.
            if (!FirstLaunchChecker.isToday(WakeUpPrefs.getWakeUpTime())) {
                hashMap.put("first", Boolean.toString(true));
                WakeUpPrefs.setWakeUpTime(System.currentTimeMillis());
            }
            StatsReporter.reportEvent(context, "Alive_WakeUp", hashMap);
        }
    }

    /**
     * Logs and reports without checking statsEnabled or coldBootPending; with checkFirst false,
     * the "first" flag is never added.
     */
    public static void logWakeUp(Context context, String portal, String cause, boolean checkFirst) {
        Logger.log(tag, "Waken up by:\nportal: " + portal + "\ncause " + cause);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("portal", portal);
        if (!TextUtils.isEmpty(cause)) {
            hashMap.put("cause", cause);
        }
        long wakeUpTime = WakeUpPrefs.getWakeUpTime();
        if (checkFirst && !FirstLaunchChecker.isToday(wakeUpTime)) {
            hashMap.put("first", Boolean.toString(true));
            WakeUpPrefs.setWakeUpTime(System.currentTimeMillis());
        }
        StatsReporter.reportEvent(context, "Alive_WakeUp", hashMap);
    }

    public static void scheduleWakeUp(Context context, String portal, String cause, long delayMillis) {
        // A delay of zero or less schedules nothing rather than reporting at once.
        if (delayMillis > 0L) {
            TaskExecutor.execDelayed(new DelayedWakeUpTask(context, portal, cause), delayMillis);
        }
    }

    public static void reportBroadcastWakeUp(Context context, String str) {
        // Each recognised broadcast name maps to a fixed portal string, and an unrecognised name
        // reports nothing. Every report goes through reportWakeUpOnce, so it is recorded only
        // while coldBootPending is unclaimed.
        switch (str) {
            case "WifiStateChanged":
                reportWakeUpFromPortal(context, "broadcast_network_changed");
                break;
            case "PowerConnected":
                reportWakeUpFromPortal(context, "broadcast_power_connected");
                break;
            case "Mounted":
                reportWakeUpFromPortal(context, "broadcast_media_mounted");
                break;
            case "Unmounted":
                reportWakeUpFromPortal(context, "broadcast_media_unmounted");
                break;
            case "PackageAdded":
                reportWakeUpFromPortal(context, "broadcast_package_added");
                break;
            case "PackageRemoved":
                reportWakeUpFromPortal(context, "broadcast_package_removed");
                break;
            case "PackageReplaced":
                reportWakeUpFromPortal(context, "broadcast_package_replaced");
                break;
            case "UserPresent":
                reportWakeUpFromPortal(context, "broadcast_user_present");
                break;
            case "Other":
                reportWakeUpFromPortal(context, "broadcast_other");
            case "MediaBrowser":
                reportWakeUpFromPortal(context, "broadcast_media_browser");
            case "OPPO":
                reportWakeUpFromPortal(context, "broadcast_oppo");
            case "VIVO":
                reportWakeUpFromPortal(context, "broadcast_vivo");
                break;
            default:
                break;
        }
    }
}
