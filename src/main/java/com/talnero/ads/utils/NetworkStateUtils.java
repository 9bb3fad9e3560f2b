package com.talnero.ads.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Pair;

import com.talnero.core.net.NetUtils;

import funu.AppLogger;

/**
 * The app's connectivity checks as the ads part names them, with the two it adds: whether the
 * network is wifi, and the system's network settings.
 */
public class NetworkStateUtils extends NetUtils {

    /** The (mobile connected, wifi connected) pair. */
    public static Pair<Boolean, Boolean> getConnectivity(Context context) {
        return getNetworkState(context);
    }

    public static boolean isWifi(Context context) {
        return getNetworkState(context).second;
    }

    public static void openNetworkSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            AppLogger.debug("AD.NetworkState", "no network settings: " + e);
        }
    }
}
