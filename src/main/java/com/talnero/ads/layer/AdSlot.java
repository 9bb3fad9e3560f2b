package com.talnero.ads.layer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An ad slot as a load runs it: its layer items (in load order), the load strategy and the "lfo"
 * tag that the loader gives it, and the request ids of its loads that are still running.
 */
public class AdSlot {
    public final List<Object> items = new ArrayList<>();
    public final Set<String> loadingIds = ConcurrentHashMap.newKeySet();
    public String loadStrategy = "";
    public String lfo = "";

    public String getLoadStrategy() {
        return loadStrategy;
    }

    public String getLfo() {
        return lfo;
    }

    /** True while one of the slot's loads has not finished. */
    public boolean hasLoading() {
        return !loadingIds.isEmpty();
    }
}
