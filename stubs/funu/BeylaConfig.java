/*
 * Stand-in for the settings of the Beyla analytics SDK, which no registry serves. The analytics
 * service is not rebuilt: of its settings, only whether it is enabled is kept, for the stand-in
 * BeylaTracker; it has no uploads or network listening to set up. The SDK's own internal events
 * (getInstance) go to logcat like the tracker's.
 */
package funu;

import android.util.Log;

import com.talnero.core.net.NetworkStatus;

import java.util.Map;

public final class BeylaConfig {
    private static final BeylaConfig INSTANCE = new BeylaConfig();
    private static volatile boolean enabled = true;

    private BeylaConfig() {
    }

    /** The SDK's own reporter of its internal events. */
    public static BeylaConfig getInstance() {
        return INSTANCE;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    static boolean isEnabled() {
        return enabled;
    }

    /** Decides which network broadcasts the SDK acts on. */
    public static void setNetworkListener(NetworkStatus.Checker checker) {
    }

    /** The cloud-config parameters of the SDK, and whether it uploads from the background and over https. */
    public static void configure(String configParams, boolean backend, boolean https) {
    }

    /** One of the SDK's own events: written to logcat under "Beyla" while the SDK is enabled. */
    public void trackEvent(String eventName, String label, long value, Map<String, String> params) {
        if (enabled) {
            Log.i("Beyla", eventName + " label=" + label + " value=" + value + " " + params);
        }
    }

    public void report(String eventName, String label, int value, Map<String, String> params) {
        trackEvent(eventName, label, value, params);
    }
}
