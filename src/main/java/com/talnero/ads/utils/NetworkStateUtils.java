package com.talnero.ads.utils;

import android.content.Context;
import android.util.Pair;

import com.talnero.core.net.NetUtils;

import funu.NetworkUtils;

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
        NetworkUtils.openNetworkSettings(context);
    }
}
