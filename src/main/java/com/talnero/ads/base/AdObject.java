package com.talnero.ads.base;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A loaded ad of a layer: its id and the network's ad object, with the values the load learnt of
 * it.
 */
public class AdObject {
    private final String adId;
    private final Object ad;
    /** What the load learnt about the ad (its unit id, request id, ...), by name. */
    private final Map<String, String> values = new ConcurrentHashMap<>();
    /** The network's objects that the ad's views use (its SDK's handler, ...), by name. */
    private final Map<String, Object> objectExtras = new ConcurrentHashMap<>();
    /** Set once a rewarded ad told that its reward was earned. */
    public volatile boolean hasRewarded;

    public AdObject(String adId, Object ad) {
        this.adId = adId;
        this.ad = ad;
    }

    /** A network loader's ad of an item, usable for a time, told apart by its keyword. */
    public AdObject(AdItem item, long validMillis, Object ad, String keyword) {
        this(item.adId, ad);
        putString("keyword", keyword);
        putString("expire_at", String.valueOf(System.currentTimeMillis() + validMillis));
    }

    /** The key of the card's ad slot that the ad was loaded for ("ad_key"); null for others. */
    public String getAdKey() {
        return getString("ad_key");
    }

    public String getAdId() {
        return adId;
    }

    public Object getAd() {
        return ad;
    }

    /** Past the time its loader gave it; an ad given no time never expires. */
    public boolean isExpired() {
        String expireAt = getString("expire_at");
        return expireAt != null && System.currentTimeMillis() > Long.parseLong(expireAt);
    }

    public String getString(String key) {
        return values.get(key);
    }

    /** A null value removes the name. */
    public void putString(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = values.get(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    /** The ad's flag under the name, as its views read it. */
    public boolean getBooleanExtra(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public String getStringExtra(String key) {
        return getString(key);
    }

    /** Whether the load gave the ad a value under the name. */
    public boolean hasExtra(String key) {
        return values.containsKey(key);
    }

    public void putObjectExtra(String key, Object value) {
        objectExtras.put(key, value);
    }

    public Object getExtra(String key) {
        return objectExtras.get(key);
    }

    /** The ad unit that the ad was loaded for ("ad:network_id..."). */
    public String getUnitId() {
        return values.get("unit_id");
    }

    /** The ad's number under the name; the default when it has none or another value. */
    public float getFloatExtra(String key, float defaultValue) {
        String value = getString(key);
        try {
            return value == null ? defaultValue : Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** Keeps a flag under the name. */
    public void putBooleanExtra(String key, boolean value) {
        putString(key, String.valueOf(value));
    }
}
