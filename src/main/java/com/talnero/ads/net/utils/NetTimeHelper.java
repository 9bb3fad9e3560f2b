package com.talnero.ads.net.utils;

/**
 * The ad server's time as its last answer gave it: kept as its distance from the device's clock.
 */
public class NetTimeHelper {
    private static final NetTimeHelper instance = new NetTimeHelper();
    private volatile long offset;

    public static NetTimeHelper getInstance() {
        return instance;
    }

    /** The server's time (ms) now; 0 keeps the device's clock. */
    public void setServerTime(long serverTime) {
        offset = serverTime <= 0 ? 0 : serverTime - System.currentTimeMillis();
    }
}
