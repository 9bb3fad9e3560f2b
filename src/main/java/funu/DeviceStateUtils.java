/*
 * Reads the current device conditions straight from system services and the sticky battery
 * broadcast: the network type, whether the screen is off or the device idle, and the battery level
 * and charging state. Each method stands alone and keeps no state between calls, so every result
 * is read fresh.
 */
package funu;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;

import androidx.core.net.ConnectivityManagerCompat;

import com.evernote.android.job.JobRequest;

public final class DeviceStateUtils {

    public static boolean isNotSupported() {
        return false;
    }

    /**
     * Returns the granular {@link JobRequest.NetworkType}.
     * @param context to get {@link ConnectivityManager}
     * @return The current network connection type.
     */
    public static JobRequest.NetworkType getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // No active network, or one that is neither connected nor connecting, falls through to
        // ANY.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            // An unmetered network is reported as UNMETERED whether or not it roams; only metered
            // networks are split into CONNECTED when roaming and NOT_ROAMING otherwise.
            if (!ConnectivityManagerCompat.isActiveNetworkMetered(cm)) {
                return JobRequest.NetworkType.UNMETERED;
            }
            if (networkInfo.isRoaming()) {
                return JobRequest.NetworkType.CONNECTED;
            }
            return JobRequest.NetworkType.NOT_ROAMING;
        }
        return JobRequest.NetworkType.ANY;
    }

    /**
     * @param context used to get the {@link PowerManager}
     * @return {@code true} if the screen is off or the device is idle, {@code false} otherwise
     */
    public static boolean isScreenOff(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean isScreenOff;
        // From M on, doze idle mode also counts as screen off even while interactive; older
        // releases check only interactivity, and before KitKat Watch the deprecated isScreenOn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isScreenOff = powerManager.isDeviceIdleMode() || !powerManager.isInteractive();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            isScreenOff = !powerManager.isInteractive();
        } else {
            //noinspection deprecation
            isScreenOff = !powerManager.isScreenOn();
        }

        return isScreenOff;
    }

    public static BatteryState getBatteryState(Context context) {
        // Registering a null receiver for a sticky broadcast returns its last intent without
        // subscribing; a null result means none is available, which gives the default state.
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryStatus == null) {
            return BatteryState.DEFAULT;
        }

        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // For example, level 45 on scale 100 gives 0.45; if both extras are missing, their -1
        // defaults give -1/-1 = 1.0.
        float chargePct = level / (float)scale;
        int plugged = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        // A plugged value of 0, the default when the extra is absent, means on battery; wireless
        // charging is counted only from Jelly Bean MR1 on.
        boolean isCharging = plugged == BatteryManager.BATTERY_PLUGGED_AC
                || plugged == BatteryManager.BATTERY_PLUGGED_USB;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            isCharging |= plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS;
        }

        return new BatteryState(isCharging, chargePct);
    }
}
