package com.talnero.ads.base;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.layer.AdSlot;
import com.talnero.ads.layer.LayerItem;
import com.talnero.ads.utils.AdListCleaner;
import com.talnero.core.ConfigHelper;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ad layer's config: the static slot of each placement, which a subclass builds from its
 * preload table (the networks, in order) and its adshonor table (the own network's unit), kept
 * once built; the settings that its subclass reads from the cloud config.
 */
public abstract class BaseAdConfig {
    private final Map<String, AdSlot> layers = new ConcurrentHashMap<>();

    /**
     * Whether a refreshed feed preloads its feed card ad: the cloud config's
     * "feed_refresh_ad_enable", off without it.
     */
    public static boolean isFeedRefreshAdEnabled() {
        return ConfigHelper.getBoolean(ContextHolder.getContext(), "feed_refresh_ad_enable", false);
    }

    protected abstract AdSlot buildPreloadLayer(String placement);

    protected abstract AdSlot buildAdshonorLayer(String placement);

    /**
     * The placement's slot: its preload items, then its adshonor items, each with its parsed
     * "ad_info"; built on the first call and kept.
     */
    public AdSlot getLayer(String placement) {
        AdSlot slot = layers.get(placement);
        if (slot == null) {
            slot = buildPreloadLayer(placement);
            slot.items.addAll(buildAdshonorLayer(placement).items);
            for (LayerItem item : slot.items) {
                AdItem adItem = AdListCleaner.createAdItem(item.adId);
                if (adItem != null) {
                    item.putExtra("ad_info", adItem);
                }
            }
            layers.put(placement, slot);
        }
        return slot;
    }

    /** The placements whose slots were built. */
    public Set<String> getLoadedKeys() {
        return layers.keySet();
    }

    /** Whether the layer may load now; any may, unless a subclass says otherwise. */
    public boolean isAllowed(String layerId) {
        return true;
    }

    /** Whether a preload of the placement turns into a back load. */
    public abstract boolean needPreload2BackLoad(String pid, boolean isAfterShown, boolean defValue);

    /** Whether the splash slot holds a CPT ad. */
    public abstract boolean hasCptAdInLayer();

    /** The ad id that stands for the given one. */
    public abstract String getRetargetAdId(String originId);

    /** The id that an ad item's layer goes by in this build. */
    public abstract String resolveAdId(AdItem adItem);
}
