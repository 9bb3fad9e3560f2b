/*
 * Loads and shows interstitial (type 5) and rewarded (type 15) ads through layers. Each load goes
 * through enqueueLoad as a FullScreenLoadTask, and a load for show first tries the layer cache.
 * Showing checks the ad, stores the caller's listener in showListeners by unit id, binds a
 * FullScreenAdListener, reports the show, calls show() and then drops the ad from the layer cache.
 * Auto-loading covers both types and is gated by autoLoading plus SDK, foreground, activity and
 * per-type switch checks. lastUnitId keeps the platform of the last shown layer ad for
 * isSingleSourcePortal.
 */
package funu;

import android.text.TextUtils;
import android.util.Log;

import com.talnero.ads.AdLayerManager;
import com.talnero.ads.AdSdkState;
import com.talnero.ads.ContextHolder;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdLoadListener;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.base.BaseAdLoader;
import com.talnero.ads.base.IAdWrapper;
import com.talnero.ads.base.IInterstitialAd;
import com.talnero.ads.base.IRewardedAd;
import com.talnero.ads.base.InterstitialAdWrapper;
import com.talnero.ads.base.RewardedAdWrapper;
import com.talnero.ads.common.lang.TimedItem;
import com.talnero.ads.innerapi.ActivityTracker;
import com.talnero.ads.innerapi.InnerAdState;
import com.talnero.ads.layer.AdInfo;
import com.talnero.ads.layer.AdLayer;
import com.talnero.ads.utils.AdListCleaner;
import com.talnero.ads.utils.CallbackDispatcher;
import com.talnero.stats.AdStatsReporter;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class FullScreenAdHelper {

    /**
     * Platform of the last interstitial or rewarded layer ad shown; isSingleSourcePortal compares
     * it with the portal.
     */
    static String lastUnitId;
    static Map<String, AdLoadListener2> loadListeners = new ConcurrentHashMap<>();
    /**
     * Caller listeners for shows, keyed by unit id; showFullScreenAd adds an entry only when a
     * listener is given, replacing any earlier one for that unit.
     */
    static Map<String, AdItem2> showListeners = new ConcurrentHashMap<>();

    /**
     * Set to true by loadAutoAllTypes before it queues loads; while it is true, further calls to
     * that method return at once.
     */
    static AtomicBoolean autoLoading = new AtomicBoolean(false);

    private static Map<String, TimedItem> adCache = new ConcurrentHashMap<String, TimedItem>();
    /**
     * Shows the wrapped ad and then reports through AdErrorReporter with a null error; if the cast
     * or show() throws, the report is skipped and only a warning is logged.
     */
    private static void showRewardAd(AdObject adItem) {
        AppLogger.debug("AD.FullScreenAdHelper", "#showRewardAd ");

        try {
            ((IAdWrapper) adItem.getAd()).show();
            AdErrorReporter.report(
                    ContextHolder.getContext(),
                    adItem,
                    AdInfoMapper.map(adItem),
                    null
            );
        } catch (Exception e) {
            Log.w("SUnit", "showRewardAd error : " + e.getMessage());
        }

    }
    /**
     * Queues an automatic load of one unit with no listener and main position "auto_" plus the
     * portal; it stops when the type's switch (key itl or rwd, on by default) is off or the unit
     * has no layer info.
     */
    static void loadAutoForUnit(String unitId, int adType, String portal) {
        boolean needAutoLoad = AdConfig2.getBoolean(adTypeName(adType), true);

        AppLogger.debug("AD.FullScreenAdHelper",  unitId + "#loadAuto portal = " + portal + " adType = " + adTypeName(adType) + " needAutoLoad = " + needAutoLoad);
        if (!needAutoLoad) {
            return;
        }

        AdInfo adInfo = AdListCleaner.createAdInfo(AdListCleaner.getPosId(unitId));
        if (adInfo == null) {
            return;
        }

        enqueueLoad(adInfo, null, adType, false, "auto_" + portal);
    }
    /**
     * Each guard returns before autoLoading is set, so a call that fails a check leaves later
     * calls free to try again.
     */
    public static void loadAutoAllTypes(String portal) {
        AppLogger.debug("AD.FullScreenAdHelper", "#loadAutoAllTypes portal = " + portal + " isAutoLoading = " + autoLoading.get());

        if (autoLoading.get()) {
            return;
        }

        if (!AdSdkState.isReady()) {
            return;
        }

        if (ForegroundChecker.isBackground()) {
            return;
        }

        // On a "resume" portal, auto-loading also needs its switch to be on.
        if (TextUtils.equals("resume", portal)
                && !InnerAdState.isResumeLoadEnabled()) {
            return;
        }

        if (ActivityTracker.getCurrentActivity() == null) {
            return;
        }

        autoLoading.set(true);

        // Rewarded units are queued before interstitial ones, and the AutoLoadTask is scheduled
        // after both.
        loadAutoForAdType(15, portal);

        loadAutoForAdType(5, portal);

        TaskBase.scheduleTask(new AutoLoadTask("auto"));
    }

    /**
     * Builds the load listener for a unit and its layer; none of the arguments is checked here.
     */
    static AdLoadListener createLoader(
            final String unitId,
            final int adType,
            final boolean isLoadForShow,
            final AdInfo layer) {
        return new FullScreenAdListener2(unitId, layer, adType, isLoadForShow);
    }

    static boolean isAdOfType(AdObject adItem, int adType) {

        // The ad must not have expired and the wrapped object must match the type: an
        // interstitial for 5, a rewarded ad for 15. Any other type gives false.
        if (adItem == null
                || adItem.isExpired()) {
            return false;
        }

        // A rewarded wrapper asked for as type 5 fails both tests and gives false.
        if (adType == 5
                && (adItem.getAd() instanceof InterstitialAdWrapper || adItem.getAd() instanceof IInterstitialAd)) {
            return true;
        } else if (adType == 15
                && (adItem.getAd() instanceof RewardedAdWrapper || adItem.getAd() instanceof IRewardedAd)) {
            return true;
        }

        return false;
    }

    /**
     * A plain load with isLoadForShow false, so loadFromLayer does not look at the cache first.
     */
    public static void loadFullScreenAd(final String unitId, final AdLoadListener2 adLoadListener, int adType) {
        loadFullScreenAdForced(unitId, adLoadListener, adType, false);
    }

    /**
     * Asserts the unit id, maps it to layer info and hands off to loadFromLayer; with no layer
     * info the listener gets error 1003 at once.
     */
    public static void loadFullScreenAdForced(String unitId, AdLoadListener2 adLoadListener, int adType, boolean isLoadForShow) {

        AppLogger.debug("AD.FullScreenAdHelper",
                "#loadFullScreenAd unitId = "
                        + unitId
                        + ", adLoadListener = "
                        + adLoadListener
                        + ", adType = " + adType + ", isLoadForShow = " + isLoadForShow);
        Assertions.assertNotEmpty(unitId);

        AdInfo adInfo = AdListCleaner
                .createAdInfo(AdListCleaner.getPosId(unitId));

        if (adInfo == null) {
            adLoadListener.onAdError(unitId, new AdException(1003));
            return;
        }

        loadFromLayer(adInfo, adLoadListener, adType, isLoadForShow);

        return;
    }

    static String getAdSourceName(AdObject adItem) {
        // Layer ads carry their own source id; other ads fall back to their id.
        if (adItem instanceof AdLayer) {
            return ((AdLayer) adItem).getPlatform();
        }

        return adItem.getAdId();
    }

    /**
     * The "layer" portal always gives false. The source list comes from the single_ad_source
     * config key and is tested with a substring match, so portal "vungle" matches the default list
     * because "vungleitl" contains it.
     */
    public static boolean isSingleSourcePortal(String portal) {

        if (TextUtils.equals("layer", portal)) {
            return false;
        }

        boolean isSingleSourceSdkMode = false;

        // Single-source mode needs the main activity's state to be 4 or 5, the portal to equal the last shown unit id,
        // and the portal to be in the list.
        if (4 == InnerAdState.mainActivityState
                || 5 == InnerAdState.mainActivityState) {
            isSingleSourceSdkMode = true;
        }

        boolean isSamePortal =
                !TextUtils.isEmpty(lastUnitId)
                        && TextUtils.equals(lastUnitId, portal)
                        && isSingleSourceSdkMode;

        boolean isSingleSourceAd = ConfigStore
                .getString(
                        ContextHolder.getContext(),
                        "single_ad_source",
                        "unityadsitl,unityadsrwd,vungleitl,vunglerwd,applovinrwd,ironsourceitl,ironsourcerwd,mopubrwd"
                ).contains(portal);

        return isSamePortal && isSingleSourceAd;
    }

    /**
     * Same show-then-report steps as showRewardAd, with its own warning text.
     */
    private static void showInterstitial(AdObject adItem) {
        AppLogger.debug("AD.FullScreenAdHelper", "#showInterstitial ");
        try {
            ((IAdWrapper) adItem.getAd()).show();
            AdErrorReporter.report(
                    ContextHolder.getContext(),
                    adItem,
                    AdInfoMapper.map(adItem),
                    null
            );
        } catch (Exception e) {
            Log.w("SUnit", "showInterstitial error : " + e.getMessage());
        }
    }

    /**
     * Starts a background cloud sync, then, for a load for show, gives the first cached ad
     * straight to the listener as a CachedAdResult. Otherwise, or when the cache is empty or its
     * first entry is null, the load is queued with main position "manual".
     */
    public static void loadFromLayer(AdInfo adInfo, AdLoadListener2 adLoadListener, int adType, boolean isLoadForShow) {

        CloudManager.getInstance().syncInBackground("start_load");

        Assertions.assertNotNull(adInfo);

        String unitId = adInfo.adId;

        AppLogger.debug("AD.FullScreenAdHelper",
                "#loadFullScreenAd unitId = "
                        + unitId
                        + ", adLoadListener = "
                        + adLoadListener
                        + ", adType = " + adType + ", isLoadForShow = " + isLoadForShow);

        if (isLoadForShow) {
            List<AdObject> cachedAds = AdLayerManager.getCachedAds(adInfo);
            AppLogger.debug("AD.FullScreenAdHelper", "startLoadFromCache#onAdLoaded adGroupId = " + unitId);
            if (cachedAds != null
                    && cachedAds.size() > 0) {
                AdObject recvAd = cachedAds.get(0);
                if (recvAd != null) {
                    // The cached ad is left in the cache here; removeCachedAd in showFullScreenAd
                    // is what takes it out.
                    adLoadListener.onAdLoaded(unitId, new CachedAdResult(recvAd));
                    return;
                }
            }
        }

        enqueueLoad(adInfo, adLoadListener, adType, isLoadForShow, "manual");
    }

    /**
     * Shows the first cached ad after copying gameId and sub_pos_id onto it, passing an empty
     * fromType so reportShowSuccess sends no stat. With an empty cache it may start a plain load
     * and reports error 9015 to the caller; a null first entry leads to no further step.
     */
    public static void showCachedOrLoad(AdInfo adInfo, AdItem2 adItem2, int adType) {
        Assertions.assertNotNull(adInfo);

        String unitId = adInfo.adId;

        List<AdObject> cachedAds = AdLayerManager.getCachedAds(adInfo);

        // Runs before the emptiness check, so the loader is told even when the list is null or
        // empty.
        notifyLayerCompleted(adInfo, cachedAds);

        if (cachedAds != null && cachedAds.size() > 0) {

            AdObject adItem = cachedAds.get(0);

            if (adItem != null) {
                adItem.putString("gameId", adInfo.getExtra("gameId"));
                adItem.putString("sub_pos_id", adInfo.getExtra("sub_pos_id"));

                showFullScreenAd(adItem, adItem2, adType, "", "");
            }
        } else {
            boolean autoLoadEnabled = AdConfig2.getBoolean(
                    adTypeName(adType), true);
            if (autoLoadEnabled) {
                loadFullScreenAd(unitId, null, adType);
            }
            // Sent whether or not the load above was started; that load has no listener, so its
            // result reaches no caller.
            CallbackDispatcher.dispatchCrAdError(adItem2, unitId, new AdException(9015));
        }
    }

    /**
     * The branch is chosen by the ad object's own kind through isAdOfType, not by adType, which
     * only goes to the listener and the stat. An ad of neither kind is only logged, with no
     * callback to adItem2, though its listener stays in showListeners.
     */
    public static void showFullScreenAd(AdObject adItem, final AdItem2 adItem2, int adType, String fromType, String triggerType) {
        // Failure codes: 1006 when ads are off, 9014 for a null ad, 9015 for an expired one.
        if (!InnerAdState.isAdEnabled()) {
            CallbackDispatcher.dispatchCrAdError(adItem2, "", new AdException(1006));
            return;
        }

        if (adItem == null) {
            CallbackDispatcher.dispatchCrAdError(adItem2, "", new AdException(9014));
            return;
        }

        if (adItem.isExpired()) {
            CallbackDispatcher.dispatchCrAdError(adItem2, "", new AdException(9015));
            return;
        }

        // A layer's ad is shown for its layer, the unit that its load asked for.
        String unitId = adItem instanceof AdLayer ? ((AdLayer) adItem).getLayerId() : adItem.getUnitId();

        // The position id derived from the unit id serves as the portal for the show stat.
        String portal = AdListCleaner.getPosId(unitId);


        Assertions.assertNotEmpty(unitId);

        if (adItem2 != null) {
            showListeners.put(unitId, adItem2);
        }

        AdLayerManager.bindListener(adItem, new FullScreenAdListener(unitId, adType));

        if (isAdOfType(adItem, 5)) {

            AppLogger.debug("AD.FullScreenAdHelper", "#showFullScreenAd isItlAd");

            reportShowSuccess(adItem, adType, fromType, triggerType, portal);

            showInterstitial(adItem);

            // Dropped from the layer cache only after show() returns or its error is logged.
            removeCachedAd(adItem, unitId);

            if (adItem instanceof AdLayer) {
                // Only layer ads update lastUnitId; other ads leave the previous value in place.
                lastUnitId = ((AdLayer) adItem).getPlatform();
            }
        } else if (isAdOfType(adItem, 15)) {

            AppLogger.debug("AD.FullScreenAdHelper", "#showFullScreenAd isRewardAd");

            reportShowSuccess(adItem, adType, fromType, triggerType, portal);

            showRewardAd(adItem);

            removeCachedAd(adItem, unitId);

            if (adItem instanceof AdLayer) {
                lastUnitId = ((AdLayer) adItem).getPlatform();
            }
        } else {
            AppLogger.debug("AD.FullScreenAdHelper", "#showFullScreenAd Failed because of has cache with error adType = " + adType);
        }
    }

    /**
     * Skipped when fromType is empty. Tags the portal's layer info with the type name, load_portal
     * "start_load" and layer_type "1" or "0"; when no info can be built the stat is still sent,
     * with null info.
     */
    private static void reportShowSuccess(AdObject adItem, int adType, String fromType, String triggerType, String portal) {
        if (TextUtils.isEmpty(fromType)) {
            return;
        }
        AdInfo adInfo = AdListCleaner.createAdInfo(portal);
        if (adInfo != null) {
            String adTypeName = "unk";
            if (adType == 5) {
                adTypeName = "itl";
            } else if (adType == 15) {
                adTypeName = "rwd";
            }
            adInfo.setType(adTypeName);
            adInfo.putExtra("load_portal", "start_load");
            adInfo.putExtra("layer_type", CloudConfig.shouldUseDefaultLayer() ? "1" : "0");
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

    /**
     * Gated by the same per-type switch as loadAutoForUnit; a null or empty list of layer ids
     * queues nothing.
     */
    public static void loadAutoForAdType(int adType, String portal) {

        boolean needAutoLoad = AdConfig2.getBoolean(adTypeName(adType), true);

        AppLogger.debug("AD.FullScreenAdHelper", "#loadAuto portal = " + portal + " adType = " + adTypeName(adType) + " needAutoLoad = " + needAutoLoad);

        if(!needAutoLoad) {
            return;
        }

        // Each unit in the priority list is queued with a UnitIdReporter. Units that have no layer
        // are skipped.
        List<String> priorities = AdLayerManager.getLayerIds(adTypeName(adType));

        if (priorities != null && priorities.size() > 0) {

            for (String unitId : priorities) {

                // Every unit in the loop gets the same main position, e.g. portal "resume" gives
                // "auto_resume".
                String mainPos = "auto_" + portal;

                AdInfo adInfo = AdListCleaner.createAdInfo(AdListCleaner.getPosId(unitId));
                if (adInfo == null) {
                    continue;
                }

                enqueueLoad(adInfo, new UnitIdReporter(mainPos), adType, false, mainPos);
            }
        }

    }

    /**
     * Every load in this class ends here as a FullScreenLoadTask run through TaskBase.executeTask,
     * carrying a listener that may be null.
     */
    private static void enqueueLoad(AdInfo adInfo, final AdLoadListener2 adLoadListener2, int adType, boolean isLoadForShow, String mainPos) {
        TaskBase.executeTask(new FullScreenLoadTask(adInfo, mainPos, adLoadListener2, adType, isLoadForShow));
    }
    /**
     * Maps 5 to "itl", 15 to "rwd" and any other value to "unk"; these names key the auto-load
     * switches and the layer id lists.
     */
    static String adTypeName(int adType) {
        String result = "unk";

        if (adType == 5) {
            result = "itl";
        } else if (adType == 15) {
            result = "rwd";
        }

        return result;
    }

    private static void removeCachedAd(AdObject adItem, String key) {

        // Only the first entry equal to adItem is removed, and the shortened list is then kept
        // as the layer's cache.
        AdInfo adInfo = AdListCleaner.createAdInfo(AdListCleaner.getPosId(key));
        List<AdObject> cachedAds = AdLayerManager.getCachedAds(adInfo);

        // A null or empty cache leaves the stored cache unchanged.
        if (cachedAds == null || cachedAds.isEmpty()) {
            return;
        }

        Iterator<AdObject> iterator = cachedAds.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals(adItem)) {
                iterator.remove();
                break;
            }
        }

        AdLayerManager.setCachedAds(adInfo, cachedAds);
    }

    /**
     * Only a LayerAdLoader is told; any other loader, or none, gets no call, though the check is
     * still logged.
     */
    private static void notifyLayerCompleted(AdInfo adInfo, List<AdObject> ads) {
        BaseAdLoader loader = AdLayerManager.getLoader(adInfo);

        String adInfoString = String.valueOf(adInfo);
        boolean isLayerAdLoader = loader instanceof LayerAdLoader;
        AppLogger.debug("AD.FullScreenAdHelper", "#notifyCompleted adInfo : " + adInfoString + " instanceof LayerAdLoader = " + isLayerAdLoader);
        if (isLayerAdLoader) {
            ((LayerAdLoader) loader).notifyCompleted(adInfo, ads);
        }
    }
}
