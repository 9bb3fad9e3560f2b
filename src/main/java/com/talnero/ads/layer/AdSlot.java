package com.talnero.ads.layer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An ad slot as a load runs it: its layer items (in load order), the id of the slot table's config
 * that gave them, the load strategy and the "lfo" tag that the loader gives it, and the request ids
 * of its loads that are still running.
 */
public class AdSlot {
    public final List<LayerItem> items = new ArrayList<>();
    /** The items, under the name that the combined loader reads them by. */
    public final List<LayerItem> layers = items;
    private String configId;
    public final Set<String> loadingIds = ConcurrentHashMap.newKeySet();
    public String loadStrategy = "";
    public String lfo = "";
    /** The placement the slot's ads show in, the view they show in and its inventory info. */
    public String placementId;
    public String viewId;
    private String invInfo;

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public String getInvInfo() {
        return invInfo;
    }

    public void setInvInfo(String invInfo) {
        this.invInfo = invInfo;
    }

    public int getItemCount() {
        return items.size();
    }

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
