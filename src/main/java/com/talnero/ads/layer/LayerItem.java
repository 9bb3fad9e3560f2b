package com.talnero.ads.layer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One network of an ad slot, in a slot table: its ad id ("ad:" + network + "_" + unit), how it is
 * loaded, the delay in ms after the slot's start before it is asked and its place in the slot's
 * order. An own-network (adshonor) item is the slot's anchor. Extras, such as the parsed "ad_info",
 * go along with it.
 */
public class LayerItem {
    public final String adId;
    public final LayerLoadType loadType;
    public final int delay;
    public final int sequence;
    public boolean anchor;
    private final Map<String, Object> extras = new ConcurrentHashMap<>();

    public LayerItem(String adId, LayerLoadType loadType, int delay, int sequence) {
        this.adId = adId;
        this.loadType = loadType;
        this.delay = delay;
        this.sequence = sequence;
    }

    /** An anchor item: loaded at once. */
    public LayerItem(String adId, boolean anchor, int sequence) {
        this(adId, LayerLoadType.PRIOR_PRELOAD, 0, sequence);
        this.anchor = anchor;
    }

    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }

    /** The extra, or null when it is not set. */
    public Object getExtra(String key) {
        return extras.get(key);
    }
}
