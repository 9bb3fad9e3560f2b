package com.talnero.longevity.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvelix.lancet.BrandUtils;

import funu.TaskExecutor;
import funu.WakeTriggerTracker;

/**
 * The app's receiver of system broadcasts (network, power, user present, media, packages): each is
 * reported as a wake-up and handed to the WakeupManager listeners as a "Receiver" action under
 * the broadcast's name.
 */
public class GlobalReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String name = getBroadcastName(intent);
        WakeTriggerTracker.reportBroadcastWakeUp(context, name);
        TaskExecutor.execute(new BrandUtils.DeliverRunnable(context, "Receiver", name, intent.getAction()));
    }

    private static String getBroadcastName(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return "Other";
        }
        switch (action) {
            case "android.net.wifi.SCAN_RESULTS":
            case "android.net.wifi.WIFI_STATE_CHANGED":
            case "android.net.wifi.STATE_CHANGE":
                return "WifiStateChanged";
            case Intent.ACTION_POWER_CONNECTED:
                return "PowerConnected";
            case Intent.ACTION_USER_PRESENT:
                return "UserPresent";
            case Intent.ACTION_MEDIA_MOUNTED:
                return "Mounted";
            case Intent.ACTION_MEDIA_UNMOUNTED:
                return "Unmounted";
            case Intent.ACTION_PACKAGE_ADDED:
                return intent.getBooleanExtra(Intent.EXTRA_REPLACING, false) ? "PackageReplaced" : "PackageAdded";
            case Intent.ACTION_PACKAGE_REMOVED:
                return "PackageRemoved";
            default:
                return "Other";
        }
    }
}
