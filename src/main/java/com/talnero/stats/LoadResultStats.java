package com.talnero.stats;

import com.talnero.base.fragment.LoadPortal;
import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;

import java.util.LinkedHashMap;

/**
 * The end of a feed page's network load ("UF_RecommendLoadResult"), as the pages that name their
 * module by a prefix report it.
 */
public class LoadResultStats {

    public static void collectLoadResult(String modulePrefix, LoadPortal portal, String result, int errorCode,
                                         String errorMsg, String statsPage, String area) {
        LinkedHashMap<String, String> info = new LinkedHashMap<>();
        info.put("module", modulePrefix);
        info.put("portal", portal == null ? null : portal.getPortal());
        info.put("result", result);
        info.put("error_code", String.valueOf(errorCode));
        info.put("failed_msg", errorMsg);
        info.put("page", statsPage);
        info.put("area", area);
        info.put("network", CommonStats.getNetworkType());
        StatsReporter.onEventWithInfo(AppContext.getContext(), "UF_RecommendLoadResult", info);
    }
}
