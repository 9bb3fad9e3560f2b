package com.talnero.core.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Pair;

/**
 * Connectivity from ConnectivityManager. The state pairs are (mobile connected, wifi connected);
 * any other connected transport (ethernet, ...) counts as wifi.
 */
public class NetUtils {
    public static final int TYPE_NONE = -1;

    public static NetworkInfo getNetworkInfo(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static Pair<Boolean, Boolean> getConnectedState(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return new Pair<>(false, false);
        }
        boolean mobile = info.getType() == ConnectivityManager.TYPE_MOBILE;
        return new Pair<>(mobile, !mobile);
    }

    public static Pair<Boolean, Boolean> getConnectState(Context context) {
        return getConnectedState(context);
    }

    public static Pair<Boolean, Boolean> getConnectionState(Context context) {
        return getConnectedState(context);
    }

    public static Pair<Boolean, Boolean> getNetworkState(Context context) {
        return getConnectedState(context);
    }

    public static Pair<Boolean, Boolean> getNetworkStatus(Context context) {
        return getConnectedState(context);
    }

    public static Pair<Boolean, Boolean> checkConnected(Context context) {
        return getConnectedState(context);
    }

    public static Pair<Boolean, Boolean> checkNetwork(Context context) {
        return getConnectedState(context);
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isConnected(context);
    }

    /** The ConnectivityManager type of the connected network, or TYPE_NONE. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return info == null || !info.isConnected() ? TYPE_NONE : info.getType();
    }

    public static String getNetworkTypeName(int type) {
        switch (type) {
            case TYPE_NONE:
                return "OFFLINE";
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_MOBILE:
                return "MOBILE";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ETHERNET";
            default:
                return "OTHER";
        }
    }
}
