package com.talnero.ads;

import com.talnero.ads.base.AdContext;
import com.talnero.ads.base.AdItem;
import com.talnero.ads.layer.AdInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The running requests of an ad loader: the items it is loading. Loaders that create theirs under
 * one key (a network's unified id) share it, so their requests are counted together.
 */
public class AdRequestManager {
    private static final Map<String, AdRequestManager> sManagers = new ConcurrentHashMap<>();

    private final List<AdItem> items = new CopyOnWriteArrayList<>();

    /** The manager of a key, made on its first use; a null key gets a manager of its own. */
    public static AdRequestManager create(AdContext adContext, String key, AdInfo adInfo, Map<String, Object> extras) {
        if (key == null) {
            return new AdRequestManager();
        }
        AdRequestManager manager = sManagers.get(key);
        if (manager == null) {
            sManagers.putIfAbsent(key, new AdRequestManager());
            manager = sManagers.get(key);
        }
        return manager;
    }

    public void add(AdItem item) {
        if (!items.contains(item)) {
            items.add(item);
        }
    }

    public void remove(AdItem item) {
        items.remove(item);
    }

    public List<AdItem> getItems() {
        return items;
    }
}
