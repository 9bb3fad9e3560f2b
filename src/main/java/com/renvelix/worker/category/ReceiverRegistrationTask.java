/*
 * Registers one GlobalReceiver instance under three intent filters, then enables account sync. The
 * filters are split by data scheme: plain system broadcasts, file-scheme storage mount events, and
 * package-scheme install and remove events.
 */
package com.renvelix.worker.category;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.talnero.longevity.account.SyncAccountHelper;
import com.talnero.longevity.receiver.GlobalReceiver;

/**
 * 注册全局广播接收器的任务
 */
final class ReceiverRegistrationTask implements Runnable {

    final Context context;

    ReceiverRegistrationTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        GlobalReceiver receiver = new GlobalReceiver();
        IntentFilter scanFilter = new IntentFilter();

        // The Wi-Fi and power-connected actions are added only on API 26 and above; below that,
        // this filter carries just the two actions that follow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            scanFilter.addAction("android.net.wifi.SCAN_RESULTS");
            scanFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            scanFilter.addAction("android.net.wifi.STATE_CHANGE");
            scanFilter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
        }

        scanFilter.addAction("android.intent.action.USER_PRESENT");
        scanFilter.addAction("android.intent.action.HEADSET_PLUG");

        IntentFilter diskFilter = new IntentFilter();
        // Media mount broadcasts carry a file: URI, so without this scheme the filter would not
        // match them.
        diskFilter.addDataScheme("file");
        diskFilter.addAction("android.intent.action.MEDIA_UNMOUNTED");
        diskFilter.addAction("android.intent.action.MEDIA_MOUNTED");

        IntentFilter packageFilter = new IntentFilter();
        // Package added and removed broadcasts carry a package: URI, which needs this scheme to
        // match.
        packageFilter.addDataScheme("package");
        packageFilter.addAction("android.intent.action.PACKAGE_ADDED");
        packageFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        // The same receiver object is registered once per filter, so it receives the union of all
        // three action sets.
        context.registerReceiver(receiver, scanFilter);
        context.registerReceiver(receiver, diskFilter);
        context.registerReceiver(receiver, packageFilter);

        // Runs only after all three registrations have returned.
        SyncAccountHelper.enableAccountSync(context);
    }
}
