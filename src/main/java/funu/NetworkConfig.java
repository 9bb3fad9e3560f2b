/*
 * Turns debug mode for Ping and NetworkSettings on or off together with one flag.
 */
package funu;

import com.talnero.core.net.NetworkSettings;
import com.talnero.core.net.Ping;

public class NetworkConfig {
    public static void setDebugEnabled(boolean z) {
        Ping.setDebugEnabled(z);
        NetworkSettings.setDebugEnabled(z);
    }
}
