package com.talnero.core.net;

/**
 * The network quality check. The start turns its debug switch on together with the network
 * settings' one (NetworkConfig).
 */
public class Ping {
    private static volatile boolean debugEnabled;

    /** The outcome of one check, as a playback's stats keep it. */
    public static final class Result {
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }
}
