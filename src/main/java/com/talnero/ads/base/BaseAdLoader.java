package com.talnero.ads.base;

import android.text.TextUtils;

import com.talnero.ads.AdLayerManager;
import com.talnero.ads.AdRequestManager;
import com.talnero.ads.layer.AdInfo;
import com.talnero.core.ConfigHelper;
import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

import funu.FeatureFlags2;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One ad network's loader in the ad layer. startLoad checks an item (isSupport: 0 when this loader
 * can load it, else the error code), then hands it to the network (doStartLoad), which reports back
 * through notifyAdLoaded or notifyAdError to the listener given with the load. A network loader
 * overrides loadAd instead of doStartLoad; the items it is loading are kept by its request manager
 * (one per network, or one per unified network id that several loaders share). The network's own
 * ad objects report their shows, clicks and other events back through notifyAdImpression,
 * notifyAdClicked and notifyAdExtraEvent, which reach the listener that the layer bound to the ad.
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
    /** The network's SDK name ("mopub", ...). */
    protected String sdkName;
    /** The network's short tag ("mv"), the prefix of the items it serves ("mvrwd") and the one its reports carry. */
    protected String sourceTag;
    public String sourcePrefix;
    protected String reportPrefix;
    /** The unified network id that loaders of one network share their request count under. */
    protected String networkUnifiedId;
    protected AdInfo adInfo;
    protected Map<String, Object> extras;
    private final Map<AdItem, AdLoadListener> listeners = new ConcurrentHashMap<>();
    /** Items whose last load had no fill: they are not asked for again. */
    private final Set<String> noFillItems = ConcurrentHashMap.newKeySet();
    /** The loaded ads by their network's ad object, for the network's later events. */
    private final Map<Object, AdObject> loadedAds = new ConcurrentHashMap<>();
    private AdRequestManager requestManager;
    /** The items being loaded, kept by the request manager. */
    protected List<AdItem> loadingItems;
    /** The items this loader was asked for and has not answered yet, guarded by pendingLock. */
    protected final List<AdItem> pendingItems = new LinkedList<>();
    protected final Object pendingLock = new Object();
    /** The loader's load mode: 1 for networks whose SDK holds one ad a placement (rewarded and video ads), else 0. */
    protected int loadMode;
    /** The loader's rank among the layer's networks, higher first. */
    protected int priority;
    /** How long the layer waits for this loader's answer before the next network may answer (ms). */
    protected long waitTime;
    /** The most items that a loader with its own load queue keeps waiting. */
    protected int maxQueueSize;
    /** How long a loader with its own load thread gives its network's SDK to answer (s). */
    protected int timeoutSeconds;
    /** How many loads flagged "lfb" a network may make a day, from the cloud config ("lfb_limit_" + network; no limit when unset). */
    private final Map<String, Integer> lfbLimits = new ConcurrentHashMap<>();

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
        getRequestManager().add(item);
        synchronized (pendingLock) {
            pendingItems.add(item);
        }
        doStartLoad(item);
    }

    private synchronized AdRequestManager getRequestManager() {
        if (requestManager == null) {
            requestManager = createAdRequestManager();
            loadingItems = requestManager.getItems();
        }
        return requestManager;
    }

    /** The manager of this loader's running requests, by default this loader's own. */
    protected AdRequestManager createAdRequestManager() {
        return AdRequestManager.create(adContext, sourceId + "@" + System.identityHashCode(this), adInfo, extras);
    }

    public boolean isLoading(AdItem item) {
        return getRequestManager().getItems().contains(item);
    }

    public void setHasNoFillError(AdItem item) {
        noFillItems.add(item.adId);
    }

    public boolean hasNoFillError(AdItem item) {
        return noFillItems.contains(item.adId);
    }

    /** The Mintegral loaders' name for hasNoFillError. */
    public boolean isFiltered(AdItem item) {
        return hasNoFillError(item);
    }

    /** Whether an ad of the item was loaded and is still valid (not yet shown). */
    public boolean isAlreadyLoaded(AdItem item) {
        for (AdObject ad : loadedAds.values()) {
            boolean valid = !(ad.getAd() instanceof IAdWrapper) || ((IAdWrapper) ad.getAd()).isValid();
            if (valid && TextUtils.equals(ad.getAdId(), item.adId)) {
                return true;
            }
        }
        return false;
    }

    private void answered(AdItem item) {
        getRequestManager().remove(item);
        synchronized (pendingLock) {
            pendingItems.remove(item);
        }
    }

    /** How long a network's loaded ad stays usable (ms): the cloud config's "ad_expire_" + name, else defaultMillis. */
    protected long getExpiredDuration(String network, long defaultMillis) {
        return ConfigHelper.getLong(AppContext.getContext(), "ad_expire_" + network, defaultMillis);
    }

    protected long getAdExpiredDuration(String prefix, long defaultMillis) {
        return getExpiredDuration(prefix, defaultMillis);
    }

    /** Reads the network's daily limit of "lfb" loads. */
    protected void initLfbCount(String network) {
        lfbLimits.put(network, (int) ConfigHelper.getLong(AppContext.getContext(), "lfb_limit_" + network, -1));
    }

    private static Settings lfbCounts() {
        return new Settings(AppContext.getContext(), "ad_lfb_count");
    }

    private static String today() {
        return String.valueOf(System.currentTimeMillis() / (24 * 60 * 60 * 1000L));
    }

    protected boolean isLfbLimited(String network) {
        Integer limit = lfbLimits.get(network);
        return limit != null && limit >= 0 && lfbCounts().getInt(network + "_" + today(), 0) >= limit;
    }

    protected void increaseLfbCount(String network) {
        Settings counts = lfbCounts();
        String key = network + "_" + today();
        counts.setInt(key, counts.getInt(key, 0) + 1);
    }

    /** A network loader's load of an item. */
    protected void loadAd(AdItem item) {
    }

    /** The key an ad is told apart by: an id as it is, else the network's ad object's class and identity. */
    public String getAdKeyword(Object ad) {
        if (ad instanceof String) {
            return (String) ad;
        }
        return ad == null ? "" : ad.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(ad));
    }

    public void notifyAdImpression(Object networkAd) {
        AdObject ad = findLoaded(networkAd);
        if (ad != null) {
            AdLayerManager.notifyNetworkShown(ad);
        }
    }

    public void notifyAdClicked(Object networkAd) {
        AdObject ad = findLoaded(networkAd);
        if (ad != null) {
            AdLayerManager.notifyNetworkClicked(ad);
        }
    }

    /** Another event of the ad (2: closed), handed on with its extras. */
    public void notifyAdExtraEvent(int event, Object networkAd, Map<String, Object> extras) {
        AdObject ad = findLoaded(networkAd);
        if (ad != null) {
            AdLayerManager.notifyNetworkEvent(event, ad, extras);
        }
    }

    private AdObject findLoaded(Object networkAd) {
        return networkAd == null ? null : loadedAds.get(networkAd);
    }

    /** Drops what the loader keeps. */
    public void release() {
        loadedAds.clear();
        listeners.clear();
    }

    /** 0 when this loader serves the item's id; 9003 when the id lacks the loader's prefix (if it has one). */
    public int isSupport(AdItem item) {
        if (item == null || TextUtils.isEmpty(item.adId) || (prefix != null && !item.adId.startsWith(prefix))) {
            return 9003;
        }
        return 0;
    }

    /** Ad loads are restricted in the country where the ad modules are switched off. */
    protected boolean isRestricted(AdItem item) {
        return FeatureFlags2.isRestricted();
    }

    protected void doStartLoad(AdItem item) {
        loadAd(item);
    }

    public void notifyAdLoaded(AdItem item, List<AdObject> ads) {
        answered(item);
        for (Map.Entry<Object, AdObject> kept : loadedAds.entrySet()) {
            Object wrapper = kept.getValue().getAd();
            if (wrapper instanceof IAdWrapper && !((IAdWrapper) wrapper).isValid()) {
                loadedAds.remove(kept.getKey());
            }
        }
        for (AdObject ad : ads) {
            Object networkAd = ad.getAd() instanceof IAdWrapper ? ((IAdWrapper) ad.getAd()).getTrackingAd() : ad.getAd();
            if (networkAd != null) {
                loadedAds.put(networkAd, ad);
            }
        }
        AdLoadListener listener = listeners.remove(item);
        if (listener != null) {
            listener.onAdLoaded(item.adId, ads);
        }
    }

    public void notifyAdError(AdItem item, AdException e) {
        answered(item);
        AdLoadListener listener = listeners.remove(item);
        if (listener != null) {
            listener.onAdError(item.adId, prefix, item.placementId, e);
        }
    }
}
