/*
 * Tracks whether the device has a network connection and tells listeners when that state flips.
 * register stores the context, subscribes a receiver to connectivity broadcasts and takes a first
 * reading. refresh reads NetUtils.isNetworkAvailable again. Listeners hear only changes, never
 * repeats of the same state. The context and the connected flag are read and written under the
 * class lock. listeners is a copy-on-write list, so notifying walks a snapshot.
 */
package funu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.talnero.core.Logger;
import com.talnero.core.net.NetUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

public final class NetworkMonitor {

    private static Context appContext;
    private static boolean connected;
    private static final Pattern IPV4_PATTERN = Pattern.compile("^(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)(\\.(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)){3}$");
    private static List<ConnectionListener> listeners = new CopyOnWriteArrayList<>();
    private static BroadcastReceiver receiver = new ConnectivityChangeReceiver();

    public interface ConnectionListener {
        void onConnectionChanged(boolean connected);
    }

    private NetworkMonitor(){
    }

    public static void register(Context context){
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        setAppContext(context);

        try {
            context.registerReceiver(receiver, intentFilter);
        } catch (Exception ex) {
            Logger.error("Connectivity", ex.getMessage(), ex);
            // If the first registration throws, the receiver is unregistered and registered once
            // more. An exception from this retry reaches the caller.
            context.unregisterReceiver(receiver);
            context.registerReceiver(receiver, intentFilter);
        }
        // Takes a reading right away, so isConnected holds a value before any broadcast arrives.
        refreshConnected();
    }

    private static synchronized Context getAppContext() {
        return appContext;
    }

    private static void refreshConnected() {
        Context context = getAppContext();
        // Nothing is read until a context has been set. A failing availability check leaves the
        // old state as it was.
        if (context != null) {
            try {
                updateConnected(NetUtils.isNetworkAvailable(context));
            } catch (Exception e) {
                return;
            }
        }
    }

    static void refresh(){
        refreshConnected();
    }

    static synchronized void setAppContext(Context context) {
        appContext = context;
    }

    private static void notifyListeners(boolean connected) {
        for (ConnectionListener listener : listeners){
            listener.onConnectionChanged(connected);
        }
    }

    public static synchronized boolean isConnected(){
        return connected;
    }

    private static void updateConnected(boolean connected) {
        boolean oldConnected = isConnected();
        synchronized (NetworkMonitor.class) {
            NetworkMonitor.connected = connected;
        }

        // The old value is read and the new one written under separate lock holds, and listeners
        // run outside the lock. XOR fires only on a change: false then true notifies with true,
        // and true then true does nothing.
        if (oldConnected ^ connected) {
            notifyListeners(connected);
        }
    }
}
