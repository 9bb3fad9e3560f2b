package com.talnero.stats;

import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;

import java.util.LinkedHashMap;

/**
 * Stats of the channel tabs: a tab (channel) of a module shown to the user.
 */
public class ChannelStats {
    /** A module's channel tab was shown; portal tells how the user came to it. */
    public static void reportTabShow(String modulePrefix, String portal, String channel, String subChannel, String page) {
        LinkedHashMap<String, String> info = new LinkedHashMap<>();
        info.put("module", modulePrefix);
        info.put("portal", portal);
        info.put("channel", channel);
        info.put("sub_channel", subChannel);
        info.put("page", page);
        info.put("network", CommonStats.getNetworkType());
        StatsReporter.onEvent(AppContext.getContext(), "Channel_TabShow", info);
    }
}
