package com.talnero.ads.base;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One ad to load: its id (which starts with the prefix of the loader that serves it), the
 * placement it is shown in, and extras that the request and the loader add.
 */
public class AdItem {
    public final String adId;
    public final String placementId;
    /** The network (and its variant) the item is loaded from, such as "mopubbanner-320x50". */
    public String prefix;
    /** The layer that asked for the item. */
    public String layerSId;
    /** The ad network that serves the item, as its id names it ("adshonor", "mopub"). */
    public String source;
    /** The item's place in its load order, lowest first. */
    public int sortKey;
    /** For an item of a card's ad slot: the card item it is placed at, and its slot's key. */
    public String itemId;
    public String adKey;
    private final Map<String, Object> extras = new ConcurrentHashMap<>();

    public AdItem(String adId, String placementId) {
        this.adId = adId;
        this.placementId = placementId;
    }

    public String getAdId() {
        return adId;
    }

    /** The extra as text; null when it is not set. */
    public String getExtra(String key) {
        Object value = extras.get(key);
        return value == null ? null : String.valueOf(value);
    }

    /** The item as a log line names it. */
    public String getAdInfo() {
        return prefix + "/" + adId + "/" + placementId;
    }

    public String getStringExtra(String key) {
        return getExtra(key);
    }

    public boolean getBooleanExtra(String key, boolean defaultValue) {
        Object value = extras.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public long getLongExtra(String key, long defaultValue) {
        Object value = extras.get(key);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public void put(String key, Object value) {
        putExtra(key, value);
    }

    /** Sets the extra; a null value clears it. */
    public void putExtra(String key, Object value) {
        if (value == null) {
            extras.remove(key);
        } else {
            extras.put(key, value);
        }
    }
}
