/*
 * Stand-in for the settings of the Beyla analytics SDK, which no registry serves. The analytics
 * service is not rebuilt: of its settings, only whether it is enabled is kept, for the stand-in
 * BeylaTracker; it has no uploads or network listening to set up.
 */
package funu;

import com.talnero.core.net.NetworkStatus;

public final class BeylaConfig {
    private static volatile boolean enabled = true;

    private BeylaConfig() {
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
}
