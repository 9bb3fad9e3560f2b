package com.talnero.core.net;

/** The time that events are stamped with for the server: this device's clock. */
public class NetClock {
    private static final NetClock INSTANCE = new NetClock();

    public static NetClock getInstance() {
        return INSTANCE;
    }

    public long getServerTime() {
        return System.currentTimeMillis();
    }
}
