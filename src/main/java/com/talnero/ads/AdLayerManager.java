package com.talnero.ads;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.jaltaro.mediation.loader.MIntegralAdLoader;
import com.jaltaro.mediation.loader.MIntegralBannerAdLoader;
import com.jaltaro.mediation.loader.MIntegralInteractiveAdLoader;
import com.jaltaro.mediation.loader.MIntegralInterstitialAdLoader;
import com.jaltaro.mediation.loader.MIntegralInterstitialVideoAdLoader;
import com.jaltaro.mediation.loader.MIntegralRewardedAdLoader;
import com.jaltaro.mediation.loader.MopubBannerAdLoader;
import com.jaltaro.mediation.loader.MopubInterstitialLoader;
import com.jaltaro.mediation.loader.MopubRewardedVideoAdLoader;
import com.talnero.ads.base.AdContext;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdItem;
import com.talnero.ads.base.AdListener2;
import com.talnero.ads.base.AdLoadListener;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.base.AdRequestCallback;
import com.talnero.ads.base.BaseAdLoader;
import com.talnero.ads.base.PreloadListener;
import com.talnero.ads.layer.AdInfo;
import com.talnero.ads.layer.AdLayer;
import com.talnero.ads.layer.AdSlot;
import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.utils.AdListCleaner;
import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;

import funu.AppLogger;
import funu.EventReporter;
import funu.HonorAdLoader;
import funu.HonorInterstitialLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's ad layer. A layer (an ad slot, "ad:layer_p_wsplash") is loaded through the ad networks
 * that its entry of the cloud config's "layer_config" lists ({"pos_id", "ad_type",
 * "network_config": [{"name", "identity"}]}), one after the other in their order: a network that
 * has no fill, or that the build has no loader for, passes the load on to the next; the first that
 * fills answers it, and when none fills the load answers the last network's error. Results reach
 * the listener on the main thread. A preload keeps the layer's ads in a cache, where a later load
 * of the layer takes them from while they are fresh. The shown ad's events go to the listener that
 * its load bound to it.
 */
public class AdLayerManager {
    private static final String TAG = "AD.LayerManager";
    /** How long a preloaded ad stays usable in the cache. */
    static final long CACHE_VALID_MILLIS = 30 * 60 * 1000L;
    /** The load of a layer that the cloud config lists no network for. */
    static final int ERROR_NO_LAYER = 1002;
    /** A network that the build has no loader for. */
    static final int ERROR_NO_LOADER = 9003;
    /** A network that did not answer within NETWORK_TIMEOUT_MILLIS (the loaders' timeout code). */
    static final int ERROR_NETWORK_TIMEOUT = 8003;
    /** How long the layer waits for a network before it passes the load on to the next. */
    static final long NETWORK_TIMEOUT_MILLIS = 10_000L;
    /** A load while the ad loader is switched off. */
    static final int ERROR_LOADER_DISABLED = 9001;

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static final List<BaseAdLoader> sLoaders = new ArrayList<>();
    private static final Map<String, CachedAds> sCache = new ConcurrentHashMap<>();
    private static final List<AdLoadListener> sNetListeners = new CopyOnWriteArrayList<>();
    private static final Map<AdObject, AdListener2> sShowListeners = Collections.synchronizedMap(new WeakHashMap<AdObject, AdListener2>());
    private static volatile Context sContext;
    private static volatile int sLevel;
    private static volatile boolean sLoaderEnabled = true;

    /** Starts the layer at a level (15 at the splash, 25 at the main screen); the loaders and an empty cache are made once for the application. */
    public static void initialize(Application application, int level) {
        synchronized (sLoaders) {
            if (sContext != application.getApplicationContext()) {
                sContext = application.getApplicationContext();
                for (BaseAdLoader loader : sLoaders) {
                    loader.release();
                }
                sLoaders.clear();
                sCache.clear();
                AdContext adContext = new AdContext(application);
                sLoaders.add(new HonorAdLoader(adContext));
                sLoaders.add(new HonorInterstitialLoader(adContext));
                sLoaders.add(new MopubInterstitialLoader(adContext));
                sLoaders.add(new MopubBannerAdLoader(adContext));
                sLoaders.add(new MopubRewardedVideoAdLoader(adContext));
                sLoaders.add(new MIntegralRewardedAdLoader(adContext));
                sLoaders.add(new MIntegralInterstitialVideoAdLoader(adContext));
                sLoaders.add(new MIntegralInterstitialAdLoader(adContext));
                sLoaders.add(new MIntegralBannerAdLoader(adContext));
                sLoaders.add(new MIntegralInteractiveAdLoader(adContext));
                sLoaders.add(new MIntegralAdLoader(adContext));
            }
            sLevel = Math.max(sLevel, level);
        }
        AppLogger.debug(TAG, "initialized at level " + sLevel);
    }

    /** The layer's start-up details for the main screen's load stats: its level and the loaders it made. */
    public static Map<String, String> getInitInfoMap() {
        Map<String, String> info = new LinkedHashMap<>();
        synchronized (sLoaders) {
            if (sContext != null) {
                info.put("level", String.valueOf(sLevel));
                for (BaseAdLoader loader : sLoaders) {
                    info.put(loader.getClass().getSimpleName(), "started");
                }
            }
        }
        return info;
    }

    /** The cloud's layer config ("layer_config"); null until the cloud gives one. */
    public static String getAdConfig() {
        String config = ConfigHelper.getString(AppContext.getContext(), "layer_config", "");
        return TextUtils.isEmpty(config) ? null : config;
    }

    /** Whether the layer was started, so loads can be made. */
    public static boolean isInitialized() {
        return sContext != null;
    }

    public static void setLoaderEnabled(boolean enabled) {
        sLoaderEnabled = enabled;
    }

    /** Hears every load's ads one by one, and its failures (AdLoadListener.onLoaded / onFailed). */
    public static void addListener(AdLoadListener listener) {
        if (listener != null && !sNetListeners.contains(listener)) {
            sNetListeners.add(listener);
        }
    }

    public static void removeListener(AdLoadListener listener) {
        sNetListeners.remove(listener);
    }

    /**
     * Loads an item's layer (the item is its AdInfo, or names the layer by its id); the ads it
     * gives carry the item's slot key ("ad_key").
     */
    public static void loadAd(final AdItem item, final AdRequestCallback callback) {
        AdInfo adInfo = item instanceof AdInfo ? (AdInfo) item : AdListCleaner.createAdInfo(item.adId);
        loadAd(adInfo, new AdLoadListener() {
            @Override
            public void onAdLoaded(String adGroupId, List<AdObject> ads) {
                for (AdObject ad : ads) {
                    ad.putString("ad_key", item.adKey);
                }
                callback.onAdLoaded(item, ads);
            }

            @Override
            public void onAdError(String adGroupId, String adPrefix, String placementId, AdException e) {
                callback.onAdError(item, e);
            }
        });
    }

    /**
     * Loads the layer: its fresh cached ads if a preload left some, else through its networks in
     * order.
     */
    public static void loadAd(final AdInfo adInfo, final AdLoadListener listener) {
        List<AdObject> cached = takeCached(adInfo);
        if (cached != null) {
            deliver(adInfo, listener, cached, null);
            return;
        }
        if (!isInitialized() || !sLoaderEnabled) {
            deliver(adInfo, listener, null, new AdException(ERROR_LOADER_DISABLED, "ad loader off"));
            return;
        }
        List<AdItem> items = getLayerItems(adInfo.getLayerId());
        if (items.isEmpty()) {
            deliver(adInfo, listener, null, new AdException(ERROR_NO_LAYER, "no layer config for " + adInfo.getLayerId()));
            return;
        }
        sMainHandler.post(new LayerLoad(adInfo, items, listener));
    }

    public static boolean hasCachedAd(AdInfo adInfo) {
        CachedAds cached = sCache.get(adInfo.getLayerId());
        return cached != null && cached.isFresh();
    }

    /** A layer can be preloaded when the cloud config lists networks for it. */
    public static boolean canPreload(AdInfo adInfo) {
        return !getLayerItems(adInfo.getLayerId()).isEmpty();
    }

    /** Whether a preload of the layer would load: the config lists networks for it and no fresh ad of it is cached. */
    public static boolean needPreload(AdInfo adInfo) {
        return canPreload(adInfo) && !hasCachedAd(adInfo);
    }

    /**
     * Loads the layer into the cache, unless it holds fresh ads of it already; a listener that is
     * an AdLoadListener is told the preload's result.
     */
    public static void preload(final AdInfo adInfo, boolean afterShow, final PreloadListener listener) {
        if (!needPreload(adInfo)) {
            return;
        }
        AppLogger.debug(TAG, "preload " + adInfo.getLayerId() + (afterShow ? " after show" : ""));
        loadAd(adInfo, new AdLoadListener() {
            @Override
            public void onAdLoaded(String adGroupId, List<AdObject> ads) {
                sCache.put(adInfo.getLayerId(), new CachedAds(new ArrayList<>(ads), SystemClock.elapsedRealtime()));
                if (listener instanceof AdLoadListener) {
                    ((AdLoadListener) listener).onAdLoaded(adGroupId, ads);
                }
            }

            @Override
            public void onAdError(String adGroupId, String adPrefix, String placementId, AdException e) {
                AppLogger.debug(TAG, "preload " + adGroupId + " failed: " + e.getMessage());
                if (listener instanceof AdLoadListener) {
                    ((AdLoadListener) listener).onAdError(adGroupId, adPrefix, placementId, e);
                }
            }
        });
    }

    /**
     * Takes one fresh ad of the layer out of the cache, the others staying there; null when the
     * layer has none.
     */
    public static AdObject pollCachedAd(AdInfo adInfo) {
        CachedAds cached = sCache.get(adInfo.getLayerId());
        if (cached == null || !cached.isFresh()) {
            return null;
        }
        synchronized (cached.ads) {
            AdObject ad = cached.ads.isEmpty() ? null : cached.ads.remove(0);
            if (cached.ads.isEmpty()) {
                sCache.remove(adInfo.getLayerId(), cached);
            }
            return ad;
        }
    }

    /** A copy of the layer's fresh cached ads, which stay in the cache; null when it has none. */
    public static List<AdObject> getCachedAds(AdInfo adInfo) {
        CachedAds cached = sCache.get(adInfo.getLayerId());
        if (cached == null || !cached.isFresh()) {
            return null;
        }
        synchronized (cached.ads) {
            return new ArrayList<>(cached.ads);
        }
    }

    /** Keeps ads as the layer's cached ads, as fresh as the ones they replace. */
    public static void setCachedAds(AdInfo adInfo, List<AdObject> ads) {
        CachedAds cached = sCache.get(adInfo.getLayerId());
        if (cached == null) {
            return;
        }
        if (ads.isEmpty()) {
            sCache.remove(adInfo.getLayerId(), cached);
        } else {
            sCache.put(adInfo.getLayerId(), new CachedAds(new ArrayList<>(ads), cached.loadedAt));
        }
    }

    /**
     * Loads the layer for a full-screen show: without the cache straight through its networks;
     * else its fresh cached ads if it has some, or a preload that keeps them in the cache.
     */
    public static void loadLayer(AdInfo adInfo, boolean noCache, AdLoadListener listener) {
        if (noCache || !canPreload(adInfo)) {
            loadAd(adInfo, listener);
            return;
        }
        List<AdObject> cached = getCachedAds(adInfo);
        if (cached != null && !cached.isEmpty()) {
            listener.onAdLoaded(adInfo.getLayerId(), cached);
            return;
        }
        preload(adInfo, false, listener);
    }

    /** The ids of the layers of a kind of ad ("itl", "rwd", ...), in the cloud's "layer_config" order. */
    public static List<String> getLayerIds(String adType) {
        List<String> ids = new ArrayList<>();
        String config = ConfigHelper.getString(AppContext.getContext(), "layer_config", "");
        try {
            JSONArray layers = new JSONArray(TextUtils.isEmpty(config) ? "[]" : config);
            for (int i = 0; i < layers.length(); i++) {
                JSONObject layer = layers.getJSONObject(i);
                if (TextUtils.equals(adType, layer.optString("ad_type")) && !TextUtils.isEmpty(layer.optString("pos_id"))) {
                    ids.add(layer.optString("pos_id"));
                }
            }
        } catch (JSONException e) {
            AppLogger.warn(TAG, "layer_config not readable: " + e);
        }
        return ids;
    }

    /** The loader of the layer's first network; null when the layer lists none the build has. */
    public static BaseAdLoader getLoader(AdInfo adInfo) {
        List<AdItem> items = getLayerItems(adInfo.getLayerId());
        return items.isEmpty() ? null : loaderOf(items.get(0).prefix);
    }

    /** The listener that the shown ad's impression and clicks are told to. */
    public static void bindListener(AdObject ad, AdListener2 listener) {
        if (ad != null && listener != null) {
            sShowListeners.put(ad, listener);
        }
    }

    /** A load that gave no ad has nothing to release. */
    public static void handleEmptyResult(List<AdObject> ads) {
        AppLogger.debug(TAG, "empty ad result");
    }

    /** Drops the cached ads that are no longer fresh. */
    public static void trimCache() {
        for (Map.Entry<String, CachedAds> entry : sCache.entrySet()) {
            if (!entry.getValue().isFresh()) {
                sCache.remove(entry.getKey(), entry.getValue());
            }
        }
    }

    /** Loaded ads that won't be shown go back into their layer's cache, for its next use. */
    public static void releaseAds(List<AdObject> ads) {
        for (AdObject ad : ads) {
            if (!ad.isExpired()) {
                CachedAds cached = sCache.get(layerIdOf(ad));
                if (cached != null && cached.isFresh()) {
                    synchronized (cached.ads) {
                        cached.ads.add(ad);
                    }
                } else {
                    sCache.put(layerIdOf(ad), new CachedAds(new ArrayList<>(Collections.singletonList(ad)), SystemClock.elapsedRealtime()));
                }
            }
        }
    }

    /** The ad went into a page's list ("AD_Inserted"), with the page's portal. */
    public static void reportInserted(AdObject ad, String portal) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("ad_id", ad.getAdId());
        properties.put("layer_id", layerIdOf(ad));
        properties.put("portal", portal);
        EventReporter.reportStat(AppContext.getContext(), "AD_Inserted", properties);
    }

    /** The ad was shown: its network's impression report and the bound listener. */
    public static void notifyAdShown(AdObject ad) {
        if (ad.getAd() instanceof ShareMobAd) {
            ((ShareMobAd) ad.getAd()).reportShow(AppContext.getContext());
        }
        AdListener2 listener = sShowListeners.get(ad);
        if (listener != null) {
            listener.onAdImpression(layerIdOf(ad), ad);
        }
    }

    /** The ad was clicked: its network reports the click and opens the ad's action; the bound listener is told. */
    public static void notifyAdClicked(AdObject ad) {
        if (ad.getAd() instanceof ShareMobAd) {
            ((ShareMobAd) ad.getAd()).handleClick();
        }
        AdListener2 listener = sShowListeners.get(ad);
        if (listener != null) {
            listener.onAdClicked(layerIdOf(ad), ad);
        }
    }

    /** The network reported the show of its ad: the listener bound to the layer's ad over it is told. */
    public static void notifyNetworkShown(AdObject networkAd) {
        AdObject ad = boundAdOver(networkAd);
        if (ad != null) {
            sShowListeners.get(ad).onAdImpression(layerIdOf(ad), ad);
        }
    }

    public static void notifyNetworkClicked(AdObject networkAd) {
        AdObject ad = boundAdOver(networkAd);
        if (ad != null) {
            sShowListeners.get(ad).onAdClicked(layerIdOf(ad), ad);
        }
    }

    /** Another event of the network's ad (2: closed). */
    public static void notifyNetworkEvent(int event, AdObject networkAd, Map<String, Object> extras) {
        AdObject ad = boundAdOver(networkAd);
        if (ad != null) {
            sShowListeners.get(ad).onAdExtraEvent(event, layerIdOf(ad), ad, extras);
        }
    }

    /** The layer's ad that a listener is bound to and that holds the network's ad. */
    private static AdObject boundAdOver(AdObject networkAd) {
        synchronized (sShowListeners) {
            for (AdObject ad : sShowListeners.keySet()) {
                if (ad == networkAd || ad.getAd() == networkAd.getAd()) {
                    return ad;
                }
            }
        }
        return null;
    }

    private static String layerIdOf(AdObject ad) {
        return ad instanceof AdLayer ? ((AdLayer) ad).getLayerId() : ad.getAdId();
    }

    /**
     * The layer's networks as load items, in the config's order: item id "name_identity", its
     * placement the identity. A layer's entry is the first whose pos_id the layer id holds.
     */
    static List<AdItem> getLayerItems(String layerId) {
        List<AdItem> items = new ArrayList<>();
        JSONObject layer = findLayer(layerId);
        JSONArray networks = layer == null ? null : layer.optJSONArray("network_config");
        try {
            for (int j = 0; networks != null && j < networks.length(); j++) {
                JSONObject network = networks.getJSONObject(j);
                AdItem item = new AdItem(network.optString("name") + "_" + network.optString("identity"), network.optString("identity"));
                item.prefix = network.optString("name");
                item.layerSId = layerId;
                item.putExtra("network", network.optString("name"));
                item.putExtra("pos_id", layer.optString("pos_id"));
                item.putExtra("ad_type", layer.optString("ad_type"));
                items.add(item);
            }
        } catch (JSONException e) {
            AppLogger.warn(TAG, "layer_config not readable: " + e);
        }
        return items;
    }

    /** The layer's entry in "layer_config": the first whose pos_id the layer id holds; null if none. */
    private static JSONObject findLayer(String layerId) {
        String config = ConfigHelper.getString(AppContext.getContext(), "layer_config", "");
        if (TextUtils.isEmpty(layerId) || TextUtils.isEmpty(config)) {
            return null;
        }
        try {
            JSONArray layers = new JSONArray(config);
            for (int i = 0; i < layers.length(); i++) {
                JSONObject layer = layers.getJSONObject(i);
                String posId = layer.optString("pos_id");
                if (!TextUtils.isEmpty(posId) && layerId.contains(posId)) {
                    return layer;
                }
            }
        } catch (JSONException e) {
            AppLogger.warn(TAG, "layer_config not readable: " + e);
        }
        return null;
    }

    /**
     * The slot of a layer as the cloud's "layer_config" gives it: the placement (the entry's
     * pos_id), the view ("view_id") and the inventory info ("inv_info") its shows report.
     */
    public static AdSlot getAdSlot(String layerId) {
        AdSlot slot = new AdSlot();
        slot.placementId = layerId;
        JSONObject layer = findLayer(layerId);
        if (layer != null) {
            slot.placementId = layer.optString("pos_id");
            slot.viewId = layer.optString("view_id", null);
            slot.setInvInfo(layer.optString("inv_info", null));
        }
        return slot;
    }

    /** The loader of a network: the one whose id (or prefix, or source prefix) is the longest start of its name ("mopubbanner-320x50"). */
    private static BaseAdLoader loaderOf(String network) {
        BaseAdLoader found = null;
        int length = 0;
        synchronized (sLoaders) {
            for (BaseAdLoader loader : sLoaders) {
                String key = loader.sourceId != null ? loader.sourceId : loader.prefix != null ? loader.prefix : loader.sourcePrefix;
                if (key != null && network != null && network.startsWith(key) && key.length() > length) {
                    found = loader;
                    length = key.length();
                }
            }
        }
        return found;
    }

    private static List<AdObject> takeCached(AdInfo adInfo) {
        CachedAds cached = sCache.remove(adInfo.getLayerId());
        return cached != null && cached.isFresh() ? cached.ads : null;
    }

    private static void deliver(final AdInfo adInfo, final AdLoadListener listener, final List<AdObject> ads, final AdException error) {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ads != null) {
                    listener.onAdLoaded(adInfo.getLayerId(), ads);
                } else {
                    listener.onAdError(adInfo.getLayerId(), "", adInfo.getLayerId(), error);
                }
                for (AdLoadListener netListener : sNetListeners) {
                    if (ads == null) {
                        netListener.onFailed(adInfo.getLayerId(), null);
                    }
                    for (int i = 0; ads != null && i < ads.size(); i++) {
                        netListener.onLoaded(adInfo.getLayerId(), ads.get(i));
                    }
                }
            }
        });
    }

    /** One load of a layer, trying its networks in order on the main thread. */
    static final class LayerLoad implements Runnable, AdLoadListener {
        private final AdInfo adInfo;
        private final List<AdItem> items;
        private final AdLoadListener listener;
        private int next;
        private volatile AdItem current;
        private volatile boolean answered;

        LayerLoad(AdInfo adInfo, List<AdItem> items, AdLoadListener listener) {
            this.adInfo = adInfo;
            this.items = items;
            this.listener = listener;
        }

        @Override
        public void run() {
            tryNext(new AdException(AdException.ERROR_CODE_NO_FILL, "no ad"));
        }

        private void tryNext(AdException lastError) {
            if (next >= items.size()) {
                AppLogger.debug(TAG, adInfo.getLayerId() + ": no network filled");
                deliver(adInfo, listener, null, lastError);
                return;
            }
            current = items.get(next++);
            final String network = current.getExtra("network");
            BaseAdLoader loader = loaderOf(network);
            if (loader == null) {
                AppLogger.debug(TAG, adInfo.getLayerId() + ": no loader for " + network);
                tryNext(new AdException(ERROR_NO_LOADER, "no loader for " + network));
                return;
            }
            final AdItem asked = current;
            sMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    synchronized (LayerLoad.this) {
                        if (current != asked || answered) {
                            return;
                        }
                        answered = true;
                    }
                    AppLogger.debug(TAG, adInfo.getLayerId() + ": " + asked.adId + " timed out, next network");
                    tryNext(new AdException(ERROR_NETWORK_TIMEOUT, "no answer from " + network));
                }
            }, NETWORK_TIMEOUT_MILLIS);
            answered = false;
            loader.startLoad(current, this);
        }

        /** An answer for the network being asked that came in time; a late one is dropped. */
        private synchronized boolean takeAnswer(String adGroupId) {
            if (answered || current == null || !TextUtils.equals(adGroupId, current.adId)) {
                return false;
            }
            answered = true;
            return true;
        }

        @Override
        public void onAdLoaded(String adGroupId, List<AdObject> ads) {
            if (!takeAnswer(adGroupId)) {
                return;
            }
            if (ads == null || ads.isEmpty()) {
                answered = false;
                onAdError(adGroupId, "", current.placementId, new AdException(AdException.ERROR_CODE_NO_FILL, "no ad"));
                return;
            }
            final List<AdObject> layered = new ArrayList<>();
            for (AdObject ad : ads) {
                AdLayer layer = new AdLayer(ad.getAdId(), ad.getAd(), adInfo.getLayerId(), current.getExtra("pos_id"), current.getExtra("network"));
                layer.putString("unit_id", "ad:" + current.adId);
                layered.add(layer);
            }
            deliver(adInfo, listener, layered, null);
        }

        @Override
        public void onAdError(String adGroupId, String adPrefix, final String placementId, final AdException e) {
            if (!takeAnswer(adGroupId)) {
                return;
            }
            AppLogger.debug(TAG, adInfo.getLayerId() + ": " + adGroupId + " failed (" + e.getCode() + "), next network");
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    tryNext(e);
                }
            });
        }
    }

    /** A preload's ads and when they were loaded. */
    static final class CachedAds {
        final List<AdObject> ads;
        final long loadedAt;

        CachedAds(List<AdObject> ads, long loadedAt) {
            this.ads = ads;
            this.loadedAt = loadedAt;
        }

        boolean isFresh() {
            return SystemClock.elapsedRealtime() - loadedAt < CACHE_VALID_MILLIS;
        }
    }
}
