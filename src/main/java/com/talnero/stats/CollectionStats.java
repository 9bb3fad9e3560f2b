package com.talnero.stats;

import com.talnero.base.fragment.LoadPortal;
import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;

import java.util.LinkedHashMap;

/**
 * Stats of a collection page (a feed opened for one collection value): how it was shown and how
 * its loads ended.
 */
public class CollectionStats {

    /** The page is left: how many cards it showed and how many were clicked, and the last shown. */
    public static void collectPageShow(String portal, String collectionValue, int showCount, int clickCount, String slideInfo) {
        LinkedHashMap<String, String> info = new LinkedHashMap<>();
        info.put("portal", portal);
        info.put("collection", collectionValue);
        info.put("show_count", String.valueOf(showCount));
        info.put("click_count", String.valueOf(clickCount));
        info.put("slide_info", slideInfo);
        StatsReporter.onEvent(AppContext.getContext(), "Collection_PageShow", info);
    }

    /** A load of the collection's feed ended with the result, its code and message. */
    public static void collectLoadResult(LoadPortal portal, String collectionValue, String result, int errorCode,
                                         String errorMsg, String statsPage) {
        LinkedHashMap<String, String> info = new LinkedHashMap<>();
        info.put("portal", portal == null ? null : portal.getPortal());
        info.put("collection", collectionValue);
        info.put("result", result);
        info.put("error_code", String.valueOf(errorCode));
        info.put("failed_msg", errorMsg);
        info.put("page", statsPage);
        info.put("network", CommonStats.getNetworkType());
        StatsReporter.onEventWithInfo(AppContext.getContext(), "Collection_LoadResult", info);
    }
}
