package com.talnero.ads.layer;

import android.util.Pair;

import com.talnero.ads.utils.UrlUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One network of an ad slot, in a slot table: its ad id ("ad:" + network + "_" + unit), how it is
 * loaded, the delay in ms after the slot's start before it is asked and its place in the slot's
 * order. An own-network (adshonor) item is the slot's anchor. Extras, such as the parsed "ad_info",
 * go along with it. A combined load reads the ad id as the item's url, the network as its platform,
 * and may change its delay.
 */
public class LayerItem {
    public final String adId;
    public final LayerLoadType loadType;
    public int delay;
    public final int sequence;
    public boolean anchor;
    public final String url;
    public final String platform;
    public String adType;
    /** The slot config's extra info of the item. */
    public String extra;
    private final Map<String, Object> extras = new ConcurrentHashMap<>();

    public LayerItem(String adId, LayerLoadType loadType, int delay, int sequence) {
        this.adId = adId;
        this.loadType = loadType;
        this.delay = delay;
        this.sequence = sequence;
        this.url = adId;
        Pair<String, String> networkAndUnit = UrlUtils.parseFeedPair(adId);
        this.platform = networkAndUnit == null ? null : networkAndUnit.first;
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

    public Object get(String key) {
        return extras.get(key);
    }

    public void put(String key, Object value) {
        extras.put(key, value);
    }

    public String getString(String key) {
        Object value = extras.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public int getInt(String key, int defaultValue) {
        Object value = extras.get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }
}
