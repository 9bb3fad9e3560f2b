package funu;

import android.text.TextUtils;
import android.util.Log;

import com.talnero.ads.base.AdException;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Static entry points for loading and showing full-screen ads: type 5 is interstitial ("itl"),
 * type 15 is reward ("rwd").
 */
public class FullScreenAdHelper {

    static String lastUnitId;
    /**
     * Both listener maps are keyed by unit id. ConcurrentHashMap rejects null keys and values.
     */
    static Map<String, AdLoadListener2> loadListeners = new ConcurrentHashMap<>();
    static Map<String, AdItem2> showListeners = new ConcurrentHashMap<>();

    /**
     * Set by loadAutoAllTypes and never cleared in this class, so later calls return early.
     */
    static AtomicBoolean autoLoading = new AtomicBoolean(false);

    private static Map<String, com.talnero.ads.common.lang.a> adCache = new ConcurrentHashMap<String, com.talnero.ads.common.lang.a>();
    private static void showRewardAd(com.talnero.ads.base.i adItem) {
        AppLogger.debug("AD.FullScreenAdHelper", "#showRewardAd ");

        // Any exception from show or the report is logged and swallowed, so callers get no failure
        // signal.
        try {
            ((com.talnero.ads.base.B) adItem.b()).show();
            AdStatsReporter.reportShown(
                    com.talnero.ads.ka.a(),
                    adItem,
                    null
            );
        } catch (Exception e) {
            Log.w("SUnit", "showRewardAd error : " + e.getMessage());
        }

    }
    static void loadAutoForUnit(String unitId, int adType, String portal) {
        // Auto-loading for a type stays on unless the config turns it off.
        boolean needAutoLoad = AdConfig2.getBoolean(adTypeName(adType), true);

        AppLogger.debug("AD.FullScreenAdHelper",  unitId + "#loadAuto portal = " + portal + " adType = " + adTypeName(adType) + " needAutoLoad = " + needAutoLoad);
        if (!needAutoLoad) {
            return;
        }

        com.talnero.ads.layer.a adInfo = com.talnero.ads.utils.r.d(unitId);
        if (adInfo == null) {
            return;
        }

        // Auto loads pass no listener and tag the position "auto_" plus portal.
        enqueueLoad(adInfo, null, adType, false, "auto_" + portal);
    }
    public static void loadAutoAllTypes(String portal) {
        AppLogger.debug("AD.FullScreenAdHelper", "#loadAutoAllTypes portal = " + portal + " isAutoLoading = " + autoLoading.get());

        if (autoLoading.get()) {
            return;
        }

        if (!com.talnero.ads.utils.a.e()) {
            return;
        }

        if (com.talnero.ads.utils.a.d()) {
            return;
        }

        // On a "resume" portal, auto-loading also needs s.m to be true.
        if (TextUtils.equals("resume", portal)
                && !com.talnero.ads.innerapi.s.m) {
            return;
        }

        if (com.talnero.ads.innerapi.s.k() == null) {
            return;
        }

        // Set before any load is queued, so a second call stops at the first check.
        autoLoading.set(true);

        // Reward units are queued before interstitial ones.
        loadAutoForAdType(15, portal);

        loadAutoForAdType(5, portal);

        TaskBase.scheduleTask(new AutoLoadTask("auto"));
    }

    static com.talnero.ads.base.v createLoader(
            final String unitId,
            final int adType,
            final boolean isLoadForShow,
            final com.talnero.ads.layer.a layer) {
        return new FullScreenAdListener2(unitId, layer, adType, isLoadForShow);
    }

    static boolean isAdOfType(com.talnero.ads.base.i adItem, int adType) {

        // l() must be true and the wrapped object must match the type: A for 5, B for 15. Any
        // other type gives false.
        if (adItem == null
                || !adItem.l()) {
            return false;
        }

        if (adType == 5
                && (adItem.b() instanceof com.talnero.ads.base.A)) {
            return true;
        } else if (adType == 15
                && (adItem.b() instanceof com.talnero.ads.base.B)) {
            return true;
        }

        return false;
    }

    public static void loadFullScreenAd(final String unitId, final AdLoadListener2 adLoadListener, int adType) {
        loadFullScreenAdForced(unitId, adLoadListener, adType, false);
    }

    public static void loadFullScreenAdForced(String unitId, AdLoadListener2 adLoadListener, int adType, boolean isLoadForShow) {

        AppLogger.debug("AD.FullScreenAdHelper",
                "#loadFullScreenAd unitId = "
                        + unitId
                        + ", adLoadListener = "
                        + adLoadListener
                        + ", adType = " + adType + ", isLoadForShow = " + isLoadForShow);
        Assertions.assertNotEmpty(unitId);

        com.talnero.ads.layer.a adInfo = com.talnero.ads.utils.r
                .c(com.talnero.ads.utils.r.e(unitId));

        // An unknown unit is reported to the listener with code 1003 and nothing is loaded.
        // adLoadListener must not be null on this path.
        if (adInfo == null) {
            adLoadListener.onAdLoadError(unitId, new AdException(1003));
            return;
        }

        loadFromLayer(adInfo, adLoadListener, adType, isLoadForShow);

        return;
    }

    private static String getAdSourceId(com.talnero.ads.base.i adItem) {
        // layer.b items carry their own source id; other items fall back to j().
        if (adItem instanceof com.talnero.ads.layer.b) {
            return ((com.talnero.ads.layer.b)adItem).s();
        }

        return adItem.j();
    }

    public static boolean isSingleSourcePortal(String portal) {

        // "layer" is never single-source.
        if (TextUtils.equals("layer", portal)) {
            return false;
        }

        boolean isSingleSourceSdkMode = false;

        // Single-source mode needs s.l to be 4 or 5, the portal to equal the last shown unit id,
        // and the portal to be in the list.
        if (4 == com.talnero.ads.innerapi.s.l
                || 5 == com.talnero.ads.innerapi.s.l) {
            isSingleSourceSdkMode = true;
        }

        boolean isSamePortal =
                !TextUtils.isEmpty(lastUnitId)
                        && TextUtils.equals(lastUnitId, portal)
                        && isSingleSourceSdkMode;

        // This is a substring check on the comma-separated list, so a partial name matches too:
        // "vungle" matches through "vungleitl".
        boolean isSingleSourceAd = ConfigStore
                .getString(
                        com.talnero.ads.ka.a(),
                        "single_ad_source",
                        "unityadsitl,unityadsrwd,vungleitl,vunglerwd,applovinrwd,ironsourceitl,ironsourcerwd,mopubrwd"
                ).contains(portal);

        return isSamePortal && isSingleSourceAd;
    }

    private static void showInterstitial(com.talnero.ads.base.i adItem) {
        AppLogger.debug("AD.FullScreenAdHelper", "#showInterstitial ");
        try {
            ((com.talnero.ads.base.A) adItem.b()).show();
            AdStatsReporter.reportShown(
                    com.talnero.ads.ka.a(),
                    adItem,
                    null
            );
        } catch (Exception e) {
            Log.w("SUnit", "showInterstitial error : " + e.getMessage());
        }
    }

    public static void loadFromLayer(com.talnero.ads.layer.a adInfo, AdLoadListener2 adLoadListener, int adType, boolean isLoadForShow) {

        // The sync starts before the null check, so it runs even when adInfo is null.
        CloudManager.getInstance().syncInBackground("start_load");

        Assertions.assertNotNull(adInfo);

        String unitId = adInfo.d;

        AppLogger.debug("AD.FullScreenAdHelper",
                "#loadFullScreenAd unitId = "
                        + unitId
                        + ", adLoadListener = "
                        + adLoadListener
                        + ", adType = " + adType + ", isLoadForShow = " + isLoadForShow);

        // When loading for show, a cached first ad is returned at once and no load is queued.
        if (isLoadForShow) {
            List<com.talnero.ads.base.i> cachedAds = com.talnero.ads.f.b((com.talnero.ads.base.g) adInfo,
                    (com.talnero.ads.base.v) null);
            AppLogger.debug("AD.FullScreenAdHelper", "startLoadFromCache#onAdLoaded adGroupId = " + unitId);
            if (cachedAds != null
                    && cachedAds.size() > 0) {
                com.talnero.ads.base.i recvAd = cachedAds.get(0);
                if (recvAd != null) {
                    adLoadListener.onAdLoaded(unitId, new CachedAdResult(recvAd));
                    return;
                }
            }
        }

        enqueueLoad(adInfo, adLoadListener, adType, isLoadForShow, "manual");
    }

    public static void showCachedOrLoad(com.talnero.ads.layer.a adInfo, AdItem2 adItem2, int adType) {
        Assertions.assertNotNull(adInfo);

        String unitId = adInfo.d;

        List<com.talnero.ads.base.i> cachedAds = com.talnero.ads.f.b((com.talnero.ads.base.g) adInfo,
                (com.talnero.ads.base.v) null);

        // The layer loader is notified with the cached list, even when it is null or empty.
        notifyLayerCompleted(adInfo, cachedAds);

        if (cachedAds != null && cachedAds.size() > 0) {

            com.talnero.ads.base.i adItem = cachedAds.get(0);

            if (adItem != null) {
                // Copies gameId and sub_pos_id from the layer onto the ad before showing it.
                adItem.b("gameId", adInfo.c("gameId"));
                adItem.b("sub_pos_id", adInfo.c("sub_pos_id"));

                showFullScreenAd(adItem, adItem2, adType, "", "");
            }
        } else {
            // With no cache, a background load may start, but the caller still gets failure 9015
            // right away.
            boolean autoLoadEnabled = AdConfig2.getBoolean(
                    adTypeName(adType), true);
            if (autoLoadEnabled) {
                loadFullScreenAd(unitId, null, adType);
            }
            com.talnero.ads.utils.i.a(adItem2, unitId, new AdException(9015));
        }
    }

    public static void showFullScreenAd(com.talnero.ads.base.i adItem, final AdItem2 adItem2, int adType, String fromType, String triggerType) {
        // Failure codes: 1006 when s.i() is false, 9014 for a null ad, 9015 when o() is false.
        if (!com.talnero.ads.innerapi.s.i()) {
            com.talnero.ads.utils.i.a(adItem2, "", new AdException(1006));
            return;
        }

        if (adItem == null) {
            com.talnero.ads.utils.i.a(adItem2, "", new AdException(9014));
            return;
        }

        if (!adItem.o()) {
            com.talnero.ads.utils.i.a(adItem2, "", new AdException(9015));
            return;
        }

        String unitId = adItem.c();

        String portal = com.talnero.ads.utils.r.e(unitId);


        Assertions.assertNotEmpty(unitId);

        // A null adItem2 leaves any earlier listener for this unit in place.
        if (adItem2 != null) {
            showListeners.put(unitId, adItem2);
        }

        // The listener is attached before show, so show events can reach it.
        com.talnero.ads.f.a(adItem, new FullScreenAdListener(unitId, adType));

        if (isAdOfType(adItem, 5)) {

            AppLogger.debug("AD.FullScreenAdHelper", "#showFullScreenAd isItlAd");

            // Order is report, show, remove from the cache, then record lastUnitId for
            // isSingleSourcePortal.
            reportShowSuccess(adItem, adType, fromType, triggerType, portal);

            showInterstitial(adItem);

            removeCachedAd(adItem, unitId);

            if (adItem instanceof com.talnero.ads.layer.b) {
                lastUnitId = ((com.talnero.ads.layer.b)  adItem).r();
            }
        } else if (isAdOfType(adItem, 15)) {

            AppLogger.debug("AD.FullScreenAdHelper", "#showFullScreenAd isRewardAd");

            reportShowSuccess(adItem, adType, fromType, triggerType, portal);

            showRewardAd(adItem);

            removeCachedAd(adItem, unitId);

            if (adItem instanceof com.talnero.ads.layer.b) {
                lastUnitId = ((com.talnero.ads.layer.b)  adItem).r();
            }
        } else {
            // An ad that matches neither type is not shown and not removed, and adItem2 is not
            // called.
            AppLogger.debug("AD.FullScreenAdHelper", "#showFullScreenAd Failed because of has cache with error adType = " + adType);
        }
    }

    private static void reportShowSuccess(com.talnero.ads.base.i adItem, int adType, String fromType, String triggerType, String portal) {
        // An empty fromType skips reporting.
        if (TextUtils.isEmpty(fromType)) {
            return;
        }
        // adInfo may be null here; the show result is still reported.
        com.talnero.ads.layer.a adInfo = com.talnero.ads.utils.r.c(portal);
        if (adInfo != null) {
            String adTypeName = "unk";
            if (adType == 5) {
                adTypeName = "itl";
            } else if (adType == 15) {
                adTypeName = "rwd";
            }
            adInfo.e(adTypeName);
            adInfo.b("load_portal", "start_load");
            adInfo.b("layer_type", CloudConfig.shouldUseDefaultLayer() ? "1" : "0");
        }
        AdStatsReporter.reportShowResult(
                adInfo,
                adItem,
                portal,
                true,
                adType,
                "success",
                fromType,
                triggerType
        );
    }

    public static void loadAutoForAdType(int adType, String portal) {

        boolean needAutoLoad = AdConfig2.getBoolean(adTypeName(adType), true);

        AppLogger.debug("AD.FullScreenAdHelper", "#loadAuto portal = " + portal + " adType = " + adTypeName(adType) + " needAutoLoad = " + needAutoLoad);

        if(!needAutoLoad) {
            return;
        }

        // Each unit in the priority list is queued with a UnitIdReporter. The method returns at
        // the first unit that has no layer.
        List<String> priorities = com.talnero.ads.base.b.c(adTypeName(adType));

        if (priorities != null && priorities.size() > 0) {

            for (String unitId : priorities) {

                String mainPos = "auto_" + portal;

                com.talnero.ads.layer.a adInfo = com.talnero.ads.utils.r.d(unitId);
                if (adInfo == null) {
                    return;
                }

                enqueueLoad(adInfo, new UnitIdReporter(mainPos), adType, false, mainPos);
            }
        }

    }

    private static void enqueueLoad(com.talnero.ads.layer.a adInfo, final AdLoadListener2 adLoadListener2, int adType, boolean isLoadForShow, String mainPos) {
        // The load runs as a task, so this returns before loading starts.
        TaskBase.executeTask(new FullScreenLoadTask(adInfo, mainPos, adLoadListener2, adType, isLoadForShow));
    }
    private static String adTypeName(int adType) {
        // Maps 5 to "itl", 15 to "rwd" and anything else to "unk". The same name is the auto-load
        // config key.
        String result = "unk";

        if (adType == 5) {
            result = "itl";
        } else if (adType == 15) {
            result = "rwd";
        }

        return result;
    }

    private static void removeCachedAd(com.talnero.ads.base.i adItem, String key) {

        // Only the first entry equal to adItem is removed, and the shortened list is then passed
        // to f.a.
        List<com.talnero.ads.base.i> cachedAds = com.talnero.ads.f.f(com.talnero.ads.utils.r.d(key));

        if (cachedAds == null || cachedAds.isEmpty()) {
            return;
        }

        Iterator<com.talnero.ads.base.i> iterator = cachedAds.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals(adItem)) {
                iterator.remove();
                break;
            }
        }

        com.talnero.ads.f.a(cachedAds);
    }

    private static void notifyLayerCompleted(com.talnero.ads.base.g adInfo, List<com.talnero.ads.base.i> ads) {
        com.talnero.ads.base.o loader = com.talnero.ads.f.a(adInfo);

        String adInfoString = String.valueOf(adInfo);
        // Only a LayerAdLoader gets notifyCompleted; other loaders are skipped.
        boolean isLayerAdLoader = loader instanceof LayerAdLoader;
        AppLogger.debug("AD.FullScreenAdHelper", "#notifyCompleted adInfo : " + adInfoString + " instanceof LayerAdLoader = " + isLayerAdLoader);
        if (isLayerAdLoader) {
            ((LayerAdLoader) loader).notifyCompleted((com.talnero.ads.layer.a) adInfo, ads);
        }
    }
}
