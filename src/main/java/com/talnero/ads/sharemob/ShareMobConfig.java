package com.talnero.ads.sharemob;

import com.talnero.ads.ContextHolder;
import com.talnero.core.ConfigHelper;

/**
 * The cloud config switches of the app's own ad network.
 */
public class ShareMobConfig {
    /** Whether the ad stats may be sent; on unless the cloud config turns them off. */
    public static boolean isEnabled() {
        return ConfigHelper.getBoolean(ContextHolder.getContext(), "sharemob_stats_enable", true);
    }
}
