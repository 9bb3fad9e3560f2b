package com.talnero.rmi;

import com.talnero.net.rmframework.NetConfigRegistry;

/**
 * Hands the stats trackers what the app registered with the network layer at start: which keys
 * their reports carry.
 */
public class RmiBridge {

    /** The report settings registered at start, or null before they are. */
    public static NetConfigRegistry.ReportSettings getProvider() {
        return NetConfigRegistry.getReportSettings();
    }
}
