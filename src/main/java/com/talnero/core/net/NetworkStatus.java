package com.talnero.core.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talnero.core.utils.device.DeviceHelper;

/**
 * The network as it is at the moment of the call: connected or not, its type, and for a mobile
 * network its kind (the TelephonyManager network type).
 */
public class NetworkStatus {
    /** The value of getMobileNetwork when the network is not a mobile one. */
    public static final int NOT_MOBILE = -1001;

    /** Decides whether a network broadcast is one to act on. */
    public interface Checker {
        boolean check(String action, String nameIntent);
    }

    private final Context context;
    private final boolean connected;
    private final int type;
    private final int subtype;
    private final String subtypeName;

    private NetworkStatus(Context context) {
        this.context = context;
        NetworkInfo info = NetUtils.getNetworkInfo(context);
        connected = info != null && info.isConnected();
        type = connected ? info.getType() : NetUtils.TYPE_NONE;
        subtype = connected ? info.getSubtype() : 0;
        subtypeName = connected ? info.getSubtypeName() : null;
    }

    public static NetworkStatus getNetworkStatus(Context context) {
        return new NetworkStatus(context);
    }

    public static NetworkStatus getStatus(Context context) {
        return new NetworkStatus(context);
    }

    public static NetworkStatus getInstance(Context context) {
        return new NetworkStatus(context);
    }

    public static NetworkStatus getTelephonyStatus(Context context) {
        return new NetworkStatus(context);
    }

    public boolean isConnected() {
        return connected;
    }

    public String getNetworkType() {
        return NetUtils.getNetworkTypeName(type);
    }

    /** The type's name, with the mobile kind after it, e.g. "MOBILE_LTE". */
    public String getNetworkTypeName() {
        String name = NetUtils.getNetworkTypeName(type);
        return type == ConnectivityManager.TYPE_MOBILE && subtypeName != null && !subtypeName.isEmpty()
                ? name + "_" + subtypeName : name;
    }

    public String getDescription() {
        return getNetworkTypeName();
    }

    public String getNetTypeName() {
        return getNetworkTypeName();
    }

    public String getNetworkName() {
        return getNetworkTypeName();
    }

    public int getMobileNetwork() {
        return type == ConnectivityManager.TYPE_MOBILE ? subtype : NOT_MOBILE;
    }

    public String getImsi() {
        return DeviceHelper.getImsi(context);
    }
}
