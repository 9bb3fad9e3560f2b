package com.talnero.core.net;

/**
 * The network quality check. The start turns its debug switch on together with the network
 * settings' one (NetworkConfig).
 */
public class Ping {
    private static volatile boolean debugEnabled;

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }
}
