/*
 * Drives loading of one banner ad. load first tries a cached AdData from TrackCache (skipped in
 * sale mode) and hands it to loadAd, then sends a fresh AdRequest either way. The reply goes to
 * CacheLoadCallback when the cached ad was accepted, and otherwise to NormalLoadCallback, which
 * parses it and loads the first ad. loadAd sends JS-tag ads to a lazily built JsTagAd and all
 * others to a lazily built ShareMobAd. Their listeners pick a renderer from the static renderers
 * map by creative type, and the render callbacks create the ImpressionTracker. The listener given
 * at construction receives load, click, impression and error events.
 */
package com.talnero.ads.banner;

import android.content.Context;

import com.talnero.ads.sharemob.AdError;
import com.talnero.ads.sharemob.JsTagAd;
import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.ShareMobConfig;
import com.talnero.ads.sharemob.internal.AdData;
import com.talnero.ads.sharemob.internal.AdRequest;
import com.talnero.ads.sharemob.internal.AdUtils;
import com.talnero.ads.sharemob.internal.LoadType;
import com.talnero.ads.sharemob.internal.ResponseCallback;

import funu.AdLoadStats;
import funu.AppLogger;
import funu.BannerRenderer;
import funu.CreativeType1Renderer;
import funu.CreativeType5Renderer;
import funu.JsTagBannerRenderer;
import funu.TrackCache;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BannerAdController {

    Context context;
    ShareMobAd adLoader;
    JsTagAd secondaryLoader;
    AdSize$AdsHonorSize adSize;
    BannerAdListener listener;
    private String placementId;
    private String keyword;
    private String appId;
    private String adTag;
    private boolean hasCachedAd = false;
    private long requestTime = 0L;
    /**
     * Set by NormalLoadCallback from the reply's "timestamp" in seconds times 1000. It reaches a
     * loader only when that loader is first built.
     */
    protected long timeout;
    ImpressionTracker impressionTracker;
    /**
     * width and height start at Integer.MIN_VALUE and are passed unchanged to each
     * ImpressionTracker.
     */
    int width = Integer.MIN_VALUE;
    int height = Integer.MIN_VALUE;
    /**
     * Shared by all requests from this controller. The choice between the two is made per load
     * call.
     */
    private ResponseCallback normalCallback = new NormalLoadCallback(this);
    private ResponseCallback cacheCallback = new CacheLoadCallback(this);
    AdData currentAd;
    /**
     * Static and shared by all controllers: it maps creative type 5, 1 and 3 to their renderers
     * and is filled once by the static initializer.
     */
    static Map<Integer, BannerRenderer> renderers = new HashMap<Integer, BannerRenderer>();

    static {
        registerRenderers();
    }

    public BannerAdController(Context context, BannerAdListener listener) {
        this.context = context;
        this.listener = listener;
    }


    /**
     * Built on first use from the placement id, app id, ad tag, keyword and timeout current at
     * that moment. Later setter calls do not update an existing loader.
     */
    private ShareMobAd getAdLoader() {
        if (adLoader == null) {
            adLoader = new ShareMobAd(this.context, getPlacementId());
            adLoader.setAppId(getAppId());
            adLoader.setAdTag(getAdTag());
            adLoader.setKeyword(getKeyword());
            adLoader.setTimestamp(timeout);
            adLoader.setAdListener(new RendererAdListener(this));
        }

        return adLoader;
    }

    private static void registerRenderers() {

        renderers.put(5, new CreativeType5Renderer());
        renderers.put(1, new CreativeType1Renderer());
        renderers.put(3, new JsTagBannerRenderer());
    }

    /**
     * Same lazy build as getAdLoader, but for JS-tag ads. Its listener is RemoteAdListener.
     */
    private JsTagAd getSecondaryLoader() {
        if (secondaryLoader == null) {
            secondaryLoader = new JsTagAd(this.context, getPlacementId());
            secondaryLoader.setAppId(getAppId());
            secondaryLoader.setAdTag(getAdTag());
            secondaryLoader.setKeyword(getKeyword());
            secondaryLoader.setTimestamp(timeout);
            secondaryLoader.setAdListener(new RemoteAdListener(this));
        }

        return secondaryLoader;
    }

    public String getAppId() {
        return appId;
    }


    public String getPlacementId() {
        return placementId;
    }


    public String getKeyword() {
        return keyword;

    }


    /**
     * The ShareMob loader's order wins if that loader exists, then the JS-tag loader's; 0 means
     * neither has been built.
     */
    public int getLoaderType() {
        if (adLoader != null) {
            return adLoader.getOrder();
        }

        if (secondaryLoader != null) {
            return secondaryLoader.getOrder();
        }

        return 0;
    }

    /**
     * Does nothing until an ad has been set.
     */
    public void
    setCurrentAdTag(String adTag) {
        if (currentAd != null) {
            currentAd.setCurrentAdTag(adTag);
        }
    }

    /**
     * fetch ad
     */
    public void load() {
        // Without a placement id, neither the cache lookup nor the request can run, so the
        // listener gets error 1001 at once.
        if (getPlacementId() == null) {
            listener.onAdError(new AdError(1001, "placement id is null"));
            return;
        }
        try {
            // no cached ad is used in sale mode
            if (ShareMobConfig.isSaleMode()) {
                currentAd = null;
            } else {
                currentAd = TrackCache.getCachedAd(getPlacementId());
            }

            hasCachedAd = currentAd != null;
            boolean isBackfill = false;
            // isBackfill is whatever the chosen loader's load returns for the cached ad. If that
            // call throws, the catch below reports INTERNAL_ERROR and no request is sent.
            if (currentAd != null) {
                isBackfill = loadAd(currentAd, true);
            }
            AppLogger.log("AdsHonor.AdViewController", "load Ad placement id " + getPlacementId() + "  has cache ad : " + isBackfill +
                    " sale mode : " + ShareMobConfig.isSaleMode());
            // Start time for the latency that reportSuccess and reportError compute.
            requestTime = System.currentTimeMillis();

            // If the cached ad was accepted, CacheLoadCallback only records stats for the fresh
            // reply. Otherwise NormalLoadCallback loads an ad from it.
            buildRequest(getPlacementId()).send(adTag, isBackfill ? cacheCallback : normalCallback);
        } catch (Exception e) {
            listener.onAdError(AdError.INTERNAL_ERROR);
        }
    }

    /**
     * Nulling the field after destroy keeps a second call from destroying the same tracker again.
     */
    public void destroy() {
        if (impressionTracker != null) {
            impressionTracker.destroy();
        }
        impressionTracker = null;
    }

    /**
     * Stamps the controller's placement id, tag and app id onto the ad. A null argument throws on
     * the first setter call.
     */
    public void setCurrentAd(AdData currentAd) {
        this.currentAd = currentAd;
        this.currentAd.setPlacementId(getPlacementId());
        this.currentAd.setAdTag(adTag);
        this.currentAd.setAppId(appId);
    }

    void
    reportSuccess(JSONObject json) {

        // Latency is measured from the last load call. The type is always "normal", even when a
        // cached ad was used.
        AdLoadStats.reportLoadSuccess("", json, getPlacementId(), System.currentTimeMillis() - requestTime, LoadType.NOTMAL.getValue(), "normal");
    }

    void reportError(int errorCode, String msg) {
        AdLoadStats.reportLoadFailed(errorCode, msg, getPlacementId(), System.currentTimeMillis() - requestTime, LoadType.NOTMAL.getValue(), "normal");

    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * The ad tag to be used.
     *
     * @return AdTag
     */
    public String getAdTag() {
        return adTag;
    }


    /**
     * Load type, ad count and cached packages are read from the listener each time a request is
     * built.
     */
    public AdRequest buildRequest(String placement) {
        AdRequest.Builder builder = new AdRequest.Builder(this.context, placement);
        builder.setLoadType(listener.getLoadType().getValue());
        builder.setAdCount(listener.getAdCount());
        builder.setCachePkgs(listener.getCachePkgs());

        AdRequest request = builder.build();
        return request;
    }


    /**
     * Also retags the current ad, but not a loader that has already been built.
     */
    public void setAdTag(String adTag) {
        this.adTag = adTag;
        if (currentAd != null) {
            currentAd.setAdTag(adTag);
        }

    }

    /**
     * AdSize of the bannerView.
     *
     * @param adSize
     */
    public void setAdSize(AdSize$AdsHonorSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Passes the ad data to the loader that fits it.
     *
     * @param adData
     * @return the loader's result
     */
    public boolean loadAd(AdData adData, boolean cached) throws Exception {
        // AdUtils.isJsTagAd picks the loader. The data is set on the loader before load, and the
        // loader's boolean result is returned unchanged.
        if (AdUtils.isJsTagAd(adData)) {
            getSecondaryLoader().setAdData(adData);
            return getSecondaryLoader().load(adData, cached);
        } else {

            getAdLoader().setAdData(adData);
            return getAdLoader().load(adData, cached);
        }
    }


}
