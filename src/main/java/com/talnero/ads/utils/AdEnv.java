package com.talnero.ads.utils;

import com.talnero.ads.ContextHolder;
import com.talnero.core.ConfigHelper;

/**
 * The ads part's switches about the environment it runs in, from the cloud config.
 */
public class AdEnv {

    /**
     * Whether the system's connectivity broadcasts are handed on to the ads as
     * "connectivity_change" events; on unless the cloud config turns it off.
     */
    public static boolean isConnectivityListenEnabled() {
        return ConfigHelper.getBooleanConfig(ContextHolder.getContext(), "ad_connectivity_listen", true);
    }
}
