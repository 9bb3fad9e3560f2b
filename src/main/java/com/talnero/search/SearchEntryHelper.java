package com.talnero.search;

import com.talnero.core.lang.AppContext;

import funu.HotWordManager;
import funu.SearchEngineManager;

/**
 * The search entry's switch ("action_bar_search_switch"): while it is on the hot words are fetched
 * from the server, while it is off the held ones are dropped.
 */
public class SearchEntryHelper {
    public static boolean isEnabled() {
        return SearchEngineManager.isActionBarSearchEnabled(AppContext.getContext());
    }

    public static void onEnabled() {
        HotWordManager.getInstance().loadRemote();
    }

    public static void onDisabled() {
        HotWordManager.getInstance().clear();
    }
}
