package com.talnero.core.net;

/**
 * Switches of the network layer that the start sets. The debug switch moves together with the
 * network quality check's (NetworkConfig).
 */
public class NetworkSettings {
    private static volatile boolean debugEnabled;

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }
}
