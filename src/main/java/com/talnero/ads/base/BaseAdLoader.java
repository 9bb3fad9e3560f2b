package com.talnero.ads.base;

import android.text.TextUtils;

import funu.FeatureFlags2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One ad network's loader in the ad layer. startLoad checks an item (isSupport: 0 when this loader
 * can load it, else the error code), then hands it to the network (doStartLoad), which reports back
 * through notifyAdLoaded or notifyAdError to the listener given with the load.
 */
public abstract class BaseAdLoader {
    protected AdContext adContext;
    /** The id the loader's items are reported under. */
    public String sourceId;
    /** The start of the ad ids this loader serves. */
    public String prefix;
    protected boolean allowPreload = true;
    protected boolean allowCache = true;
    /** Whether several loads may run at once. */
    protected boolean allowMultiLoad;
    private final Map<AdItem, AdLoadListener> listeners = new ConcurrentHashMap<>();

    protected BaseAdLoader(AdContext adContext) {
        this.adContext = adContext;
    }

    public void startLoad(AdItem item, AdLoadListener listener) {
        int code = isSupport(item);
        if (code != 0) {
            listener.onAdError(item == null ? null : item.adId, prefix, item == null ? null : item.placementId,
                    new AdException(code));
            return;
        }
        listeners.put(item, listener);
        doStartLoad(item);
    }

    /** 0 when this loader serves the item's id; 9003 when the id lacks its prefix. */
    public int isSupport(AdItem item) {
        if (item == null || TextUtils.isEmpty(item.adId) || prefix == null || !item.adId.startsWith(prefix)) {
            return 9003;
        }
        return 0;
    }

    /** Ad loads are restricted in the country where the ad modules are switched off. */
    protected boolean isRestricted(AdItem item) {
        return FeatureFlags2.isRestricted();
    }

    protected abstract void doStartLoad(AdItem item);

    public void notifyAdLoaded(AdItem item, List<AdObject> ads) {
        AdLoadListener listener = listeners.remove(item);
        if (listener != null) {
            listener.onAdLoaded(item.adId, ads);
        }
    }

    public void notifyAdError(AdItem item, AdException e) {
        AdLoadListener listener = listeners.remove(item);
        if (listener != null) {
            listener.onAdError(item.adId, prefix, item.placementId, e);
        }
    }
}
