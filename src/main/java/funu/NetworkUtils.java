package funu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.talnero.core.Logger;
import com.talnero.core.net.NetUtils;

/**
 * Network checks that ask the user to turn the network on: with no connection the caller's
 * listener hears networkReadyOnLow, or the system's network settings open.
 */
public class NetworkUtils {
    /** Told when the check finds no connection. */
    public interface NetworkListener {
        void networkReadyOnLow();
    }

    public interface NetworkReadyListener extends NetworkListener {
    }

    public interface ReadyListener extends NetworkListener {
    }

    public static boolean isConnected(Context context) {
        return NetUtils.isConnected(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return NetUtils.isConnected(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetUtils.isConnected(context);
    }

    public static void checkNetwork(Context context, NetworkListener listener) {
        if (!NetUtils.isConnected(context) && listener != null) {
            listener.networkReadyOnLow();
        }
    }

    public static void requestNetwork(Activity activity, NetworkListener listener) {
        checkNetwork(activity, listener);
    }

    /** Opens the network settings when there is no connection. */
    public static void checkNetwork(Context context) {
        if (!NetUtils.isConnected(context)) {
            openNetworkSettings(context);
        }
    }

    public static void openNetworkSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.w("NetworkUtils", "open network settings failed: " + e);
        }
    }
}
