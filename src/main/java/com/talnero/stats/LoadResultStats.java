package com.talnero.stats;

import com.talnero.base.fragment.LoadPortal;
import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;
import com.talnero.entity.item.innernal.LoadSource;

import java.util.LinkedHashMap;

/**
 * The end of a feed page's network load ("UF_RecommendLoadResult"), as the pages that name their
 * module by a prefix report it.
 */
public class LoadResultStats {

    /** The same end of a load, with where the cards came from, the page's extra and its load time. */
    public static void report(String modulePrefix, LoadPortal portal, String result, int errorCode, String errorMsg,
                              String statsPage, String area, LoadSource loadSource, String extra, String loadStatus,
                              long loadDuration) {
        LinkedHashMap<String, String> info = new LinkedHashMap<>();
        info.put("load_source", loadSource == null ? null : loadSource.name());
        info.put("extra", extra);
        info.put("load_status", loadStatus);
        info.put("load_duration", String.valueOf(loadDuration));
        collectLoadResult(modulePrefix, portal, result, errorCode, errorMsg, statsPage, area, info);
    }

    public static void collectLoadResult(String modulePrefix, LoadPortal portal, String result, int errorCode,
                                         String errorMsg, String statsPage, String area) {
        collectLoadResult(modulePrefix, portal, result, errorCode, errorMsg, statsPage, area, new LinkedHashMap<>());
    }

    private static void collectLoadResult(String modulePrefix, LoadPortal portal, String result, int errorCode,
                                          String errorMsg, String statsPage, String area, LinkedHashMap<String, String> info) {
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
