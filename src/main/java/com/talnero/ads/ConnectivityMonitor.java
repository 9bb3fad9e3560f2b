/*
 * Lazily creates one monitor through a holder class. Creating it registers a NetworkChangeListener
 * for connectivity_change events on the event bus, so later init calls do not register again.
 */
package com.talnero.ads;

import funu.EventBus;

public class ConnectivityMonitor {

    protected static String logTag = "AD.AdNetListener";


    public static ConnectivityMonitor getInstance() {
        return Holder.INSTANCE;
    }

    public static void init() {
        getInstance(); // 通过getInstance初始化
    }

    private ConnectivityMonitor() {

        EventBus.getInstance().addListener("connectivity_change", new NetworkChangeListener(this));
    }

    private static class Holder {
        private static final ConnectivityMonitor INSTANCE = new ConnectivityMonitor();
    }
}
