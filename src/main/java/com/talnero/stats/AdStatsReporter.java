/*
 * Builds flat key-value maps that describe ad events and hands each map to one of three sinks:
 * EventLogger, StatsReporter or EventReporter. The events cover no-network shows, ad loads,
 * picture loads, full-screen show results, install records, float-card shows and clicks, and
 * preload triggers. Most reporters are independent: they fill a map, log it and send it, and many
 * swallow any exception. The one stateful path is collectAdLoad into buildAdLoadStats. It shares
 * the static pendingLoads map across calls, so a load that finished while others in its slot were
 * running gets its EX event later.
 */
package com.talnero.stats;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.layer.AdInfo;
import com.talnero.ads.layer.AdLayer;
import com.talnero.ads.layer.AdSlot;
import com.talnero.ads.sharemob.ShareMobConfig;
import com.talnero.ads.sharemob.internal.AdData;
import com.talnero.ads.utils.CacheSizeUtils;
import com.talnero.ads.utils.SdkEnv;
import com.talnero.ads.utils.UrlUtils;
import com.talnero.core.stats.StatsReporter;
import com.talnero.core.utils.PackageUtils;

import funu.AppLogger;
import funu.EventLogger;
import funu.EventReporter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class AdStatsReporter {
    /**
     * Chosen once at class load from SdkEnv.isSdk(). The EX tag below follows the same rule, so
     * both load events always carry the same prefix.
     */
    private static final String requestHandleTag = SdkEnv.isSdk() ? "SDK_AdRequestHandle" : "AD_RequestHandle";
    private static final String requestHandleExTag = SdkEnv.isSdk() ? "SDK_AdRequestHandleEX" : "AD_RequestHandleEX";
    /**
     * Set only by the static block and sent as "is_from_gp" in every load event. If no context
     * existed when the class loaded, it stays false for the rest of the process.
     */
    private static boolean fromGp = false;
    /**
     * Holds the params of loads that finished while the slot still had loads running, keyed by
     * request id. Entries are sent and removed once their unit has no loads running.
     */
    private static final ConcurrentHashMap<String, HashMap<String, String>> pendingLoads;

    static {
        pendingLoads = new ConcurrentHashMap<>();
        // Without this guard, a class loaded before the context is set would fail its static
        // initialisation instead of defaulting fromGp to false.
        if(ContextHolder.getContext() != null) {
            fromGp = PackageUtils.isFromGooglePlay(ContextHolder.getContext(), ContextHolder.getContext().getPackageName());
        }

    }

    /**
     * Sends nothing for a null ad. The ad must also be an AdLayer; any other AdObject makes the
     * cast throw, the catch swallows it, and no event goes out.
     */
    public static void reportNoNetworkRefreshShow(AdObject ad) {
        if(ad == null) {
            return;
        }
        try {
            // A null agency becomes "" so that "ln" is not suffixed with "null". For example,
            // layer name "L1" with agency "x" gives "L1x", and with no agency just "L1".
            String agencyLabel = ad.getString("agency") == null ? "" : ad.getString("agency");
            LinkedHashMap params = new LinkedHashMap();
            params.put("pid", UrlUtils.stripSuffixMarker(ad.getUnitId()));
            params.put("sid", ad.getString("sid"));
            params.put("rid", ad.getString("rid"));
            params.put("ln", ((AdLayer) ad).getLayerName() + agencyLabel);
            params.put("lid", ((AdLayer) ad).getLayerId());
            AppLogger.debug("AD.Stats", "collectionNoNetworkReFreshAds: AD_NoNetworkRefreshShow " + params.toString());
            EventLogger.logEvent(ContextHolder.getContext(), "AD_NoNetworkRefreshShow", params);
        } catch (Exception ex) {
            // ignore
        }
    }

    /**
     * Same map and AdLayer requirement as reportNoNetworkRefreshShow, sent under a different event
     * name.
     */
    public static void reportNoNetworkShow(AdObject ad) {
        if(ad == null) {
            return;
        }
        try {
            String agencyLabel = ad.getString("agency") == null ? "" : ad.getString("agency");
            LinkedHashMap params = new LinkedHashMap();
            params.put("pid", UrlUtils.stripSuffixMarker(ad.getUnitId()));
            params.put("sid", ad.getString("sid"));
            params.put("rid", ad.getString("rid"));
            params.put("ln", ((AdLayer) ad).getLayerName() + agencyLabel);
            params.put("lid", ((AdLayer) ad).getLayerId());
            AppLogger.debug("AD.Stats", "collectionNoNetworkShowAds: AD_NoNetWorkShow " + params.toString());
            EventLogger.logEvent(ContextHolder.getContext(), "AD_NoNetWorkShow", params);
        } catch (Exception ex) {
            // ignore
        }
    }

    /** How the load of an ad card's picture ended: "success", or the failure's reason. */
    public static void statsPosterLoadResult(String pid, String rid, String placementId, int creativeType, String url,
                                             long duration, String portal, String result) {
        // Nothing is caught here, so an exception from building or logging the map reaches the
        // caller.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("pid", pid);
        params.put("rid", rid);
        params.put("placement_id", placementId);
        params.put("creative_type", String.valueOf(creativeType));
        params.put("url", url);
        params.put("duration", String.valueOf(duration));
        params.put("portal", portal);
        params.put("result", result);
        EventLogger.logEvent(ContextHolder.getContext(), "AD_PosterLoadResult", params);
    }

    public static void statsOfflineGPToastItemClick(String toastId, String pid, String adId, String creativeId, String packageName) {
        try {
            LinkedHashMap params = new LinkedHashMap();
            params.put("toastid", toastId);
            params.put("pid", pid);
            params.put("ad_id", adId);
            params.put("creativeid", creativeId);
            params.put("pkgName", packageName);
            AppLogger.debug("AD.Stats", "statsOfflineGPToastItemClick: Adshonor_ToatItemClick " + params.toString());
            EventLogger.logEvent(ContextHolder.getContext(), "Adshonor_ToatItemClick", params);
        } catch (Exception ex) {
            // ignore
        }
    }

    /**
     * Returns without sending anything when the slot is null or has no items. A null cachedAd
     * means no ad came back, and the ad-derived fields then read "-1". The request-handle event is
     * always sent. The EX event is sent only when the slot has no loads running; otherwise it is
     * parked in pendingLoads.
     */
    private static void buildAdLoadStats(AdInfo adInfo, AdSlot slot, int firstLoadCount, AdObject cachedAd, LinkedHashMap<String, String> extraParams) {
        if(slot == null || slot.items == null || slot.items.isEmpty()) {
            return;
        }
        try {
            // A missing start time reads as -1, which then feeds both "duration" and "ast".
            long startTime = adInfo.getLong("startTime", -1L);
            long endTime = System.currentTimeMillis();
            LinkedHashMap params = new LinkedHashMap();
            params.put("sdk_version", CacheSizeUtils.getSdkVersion());
            params.put("load_portal", adInfo.getString("load_portal"));
            params.put("sid", adInfo.getString("sid"));
            params.put("lid", cachedAd == null ? "-1" : ((AdLayer) cachedAd).getLayerId());
            params.put("ad_type", classifyAdType(adInfo.getString("ad_type")));
            params.put("sn", cachedAd == null ? "-1" : cachedAd.getString("isort"));
            params.put("is_from_gp", fromGp + "");
            if(SdkEnv.isSdk()) {
                params.put("load_strategy", slot.getLoadStrategy());
            }

            params.put("pid", UrlUtils.stripSuffixMarker(adInfo.unitId));
            params.put("st", startTime + "");
            params.put("et", endTime + "");
            // The rid prefers the returned ad's own request id. The key used for pendingLoads is
            // always adInfo.requestId, whichever rid is reported.
            String requestId = cachedAd == null?adInfo.requestId:cachedAd.getString("rid");
            params.put("rid", requestId);
            params.put("rld", adInfo.getRld());
            // "sts" carries firstLoadCount as text. logLoadFinish reads it back, treating "0" as
            // failed and "1" as success.
            params.put("sts", slot.items != null && !slot.items.isEmpty()? firstLoadCount + "" :"-2");
            String agencyLabel = "";
            if(cachedAd != null) {
                agencyLabel = cachedAd.getString("agency") == null ? "" : cachedAd.getString("agency");
            }

            // Platform and agency are joined as text. For example, platform "pp" with agency "b"
            // gives "ppb", and with no agency just "pp".
            params.put("plat", cachedAd == null?"-1":(((AdLayer) cachedAd).getPlatform() + agencyLabel));
            params.put("sn", cachedAd == null?"-1":cachedAd.getString("isort"));
            // For example, a start of 1000 and an end of 1450 give "450". If the start time was
            // absent (-1), the value is endTime + 1.
            params.put("duration", (endTime - startTime) + "");
            if(cachedAd != null) {
                // The flag encodes as "1" or "0" from the ad, and as "-1" when there is no ad.
                // "bl" below uses the same encoding.
                params.put("fd", cachedAd.getBoolean("from_db", false)?"1":"0");
            } else {
                params.put("fd", "-1");
            }

            if(cachedAd != null) {
                params.put("bl", cachedAd.getBoolean("bl", false)?"1":"0");
            } else {
                params.put("bl", "-1");
            }

            // Gives the load start relative to the ad init time stored in the ContextHolder
            // extras; for example, start 5000 and init 2000 give "3000". If that extra is absent,
            // unboxing null throws, the catch swallows it, and no event is sent for this load.
            params.put("ast", startTime - ((Long) ContextHolder.getExtra("ad_init_time")).longValue() + "");
            params.put("anchor_tmt", adInfo.getBoolean("anchor_tmt", false)?"1":"0");
            params.put("bid", cachedAd == null?"-1":cachedAd.getString("bid"));
            String asn = adInfo.getString("asn");
            // Null or empty values become "-1" here and in the two anchor fields below.
            params.put("asn", TextUtils.isEmpty(asn)?"-1":asn);
            String anchorTakeTime = adInfo.getString("anchor_duration");
            params.put("anchor_duration", TextUtils.isEmpty(anchorTakeTime)?"-1":anchorTakeTime);
            String remainAnchorTime = adInfo.getString("remain_anchor_duration");
            params.put("remain_anchor_duration", TextUtils.isEmpty(remainAnchorTime)?"-1":remainAnchorTime);
            String loadMode = "";
            // In SDK builds with an ad, the ad's load mode wins; otherwise adInfo's is used. An
            // empty result is reported as "normal" both in params and in exfo.
            if(SdkEnv.isSdk() && cachedAd != null) {
                loadMode = cachedAd.getString("load_mode");
            } else {
                loadMode = adInfo.getString("load_mode");
            }

            params.put("load_mode", TextUtils.isEmpty(loadMode)?"normal":loadMode);
            params.put("lfo", slot.getLfo());
            params.put("pkg_name", CacheSizeUtils.getPackageName(ContextHolder.getContext()));
            // Caller extras are copied in first, so any later put below with the same key (for
            // example "load_mode") replaces the caller's value, as JSONObject.put replaces
            // existing mappings.
            JSONObject extraParamsObj = new JSONObject();
            if(extraParams != null && !extraParams.isEmpty()) {
                Iterator entries = extraParams.entrySet().iterator();

                while(entries.hasNext()) {
                    Map.Entry entry = (Map.Entry)entries.next();
                    extraParamsObj.put((String)entry.getKey(), (String)entry.getValue());
                }
            }

            // Only the part of unitId after the marker is used, and it is added only when
            // non-empty, so exfo omits "id" for plain unit ids.
            String id = UrlUtils.extractAfterMarker(adInfo.unitId);
            String gameId = adInfo.getString("gameId");
            if(!TextUtils.isEmpty(id)) {
                extraParamsObj.put("id", id);
            }

            if(!TextUtils.isEmpty(gameId)) {
                extraParamsObj.put("gameId", gameId);
            }

            String subPosId = adInfo.getString("sub_pos_id");
            if(!TextUtils.isEmpty(subPosId)) {
                extraParamsObj.put("sub_pos_id", subPosId);
            }

            // Defaults to -1 when adInfo has no reload type.
            extraParamsObj.put("reload_type", adInfo.getInt("reload_type", -1));
            extraParamsObj.put("load_mode", TextUtils.isEmpty(loadMode)?"normal":loadMode);
            // JSONObject.put with a null value removes the key, so an absent completed_portal,
            // layer_type or sub_tab_name is left out of exfo rather than sent as null.
            extraParamsObj.put("completed_portal", adInfo.getString("completed_portal"));
            if(SdkEnv.isSdk()) {
                extraParamsObj.put("p2s", adInfo.getP2s() + "");
                extraParamsObj.put("pre_mode", adInfo.getString("pre_mode", "p"));
                String layerType = adInfo.getString("layer_type");
                if(cachedAd != null) {
                    // As a side effect, the returned ad is tagged with the request's layer_type
                    // and sub_tab_name, so later code reading those strings from the ad sees them.
                    cachedAd.putString("layer_type", layerType);
                }

                extraParamsObj.put("layer_type", layerType);
                String subTabName = adInfo.getString("sub_tab_name");
                if(cachedAd != null) {
                    cachedAd.putString("sub_tab_name", subTabName);
                }

                extraParamsObj.put("sub_tab_name", subTabName);
            }

            // Read once and used for both the parking decision and the EX send, so a slot that
            // changes state mid-method cannot both park and flush the same load.
            boolean hasLoading = slot.hasLoading();
            extraParamsObj.put("has_loading", hasLoading + "");
            params.put("exfo", extraParamsObj.toString());
            AppLogger.debug("AD.Stats", "collectAdLoadHandle: hasUnfinishedId = " + hasLoading);
            // When other loads in the slot are still running, the params are parked and the EX
            // event is held back. Parked params of the same unit are sent as EX events once a
            // load leaves nothing pending.
            if(hasLoading) {
                // Stores this same params map under adInfo.requestId. A second parked load with
                // the same request id replaces the first one's entry.
                pendingLoads.put(adInfo.requestId, params);
            }

            AppLogger.debug("AD.Stats", "collectAdLoadHandle: " + requestHandleTag + " " + params.toString());
            // The base event goes out for every load, parked or not. Only the EX event waits.
            EventLogger.logEvent(ContextHolder.getContext(), requestHandleTag, params);
            if(!hasLoading) {
                AppLogger.debug("AD.Stats", "collectAdLoadHandleEX: " + requestHandleExTag + " " + params.toString());
                EventLogger.logEvent(ContextHolder.getContext(), requestHandleExTag, params);
                // Sends and drops every parked entry of the same unit. For example, r1 and r2 load
                // for unit P; r1 ends while r2 still runs, so r1 is parked and only its base event
                // is sent. When r2 ends with nothing running, r2's base and EX events go out, then
                // r1's EX event. The two-argument remove succeeds only if the entry still holds
                // that map, so concurrent flushes send each parked entry at most once.
                Iterator<Map.Entry<String, HashMap<String, String>>> parked = pendingLoads.entrySet().iterator();
                while(parked.hasNext()) {
                    Map.Entry<String, HashMap<String, String>> parkedEntry = parked.next();
                    // Matches on the stripped pid. Parked entries of other units stay until one of
                    // their own loads finishes with nothing pending.
                    if(TextUtils.equals(parkedEntry.getValue().get("pid"), (String) params.get("pid"))
                            && pendingLoads.remove(parkedEntry.getKey(), parkedEntry.getValue())) {
                        EventLogger.logEvent(ContextHolder.getContext(), requestHandleExTag, (LinkedHashMap) parkedEntry.getValue());
                    }
                }
            }

            // Logs the outcome derived from "sts"; for example, firstLoadCount 3 is logged as
            // "-2".
            logLoadFinish(adInfo, (String)params.get("sts"));
        } catch (Exception ex) {
            // ignore
        }
    }

    /**
     * Returns the first tag whose text occurs in adType, checked in the order itl, rwd,
     * banner-320x50, banner. "banner-320x50" must come before "banner" because it also contains
     * "banner". For example, "x_banner-320x50" gives "banner-320x50", while null, "" or "native"
     * give "".
     */
    public static String classifyAdType(String adType) {
        String tag = "";
        if(TextUtils.isEmpty(adType)) {
            return tag;
        } else {
            if(adType.contains("itl")) {
                tag = "itl";
            } else if(adType.contains("rwd")) {
                tag = "rwd";
            } else if(adType.contains("banner-320x50")) {
                tag = "banner-320x50";
            } else if(adType.contains("banner")) {
                tag = "banner";
            }

            return tag;
        }
    }

    /**
     * Reports how showing a full-screen ad of a layer (portal) ended: the ad, its type (5
     * interstitial, 15 rewarded), the result, and what asked for the show (fromType, triggerType).
     */
    public static void reportShowResult(AdInfo adInfo, AdObject ad, String portal, boolean success, int adType, String result, String fromType, String triggerType) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("portal", portal);
        // A null ad reports a null ad_id instead of skipping the event.
        params.put("ad_id", ad == null ? null : ad.getAdId());
        params.put("ad_type", String.valueOf(adType));
        params.put("success", String.valueOf(success));
        params.put("result", result);
        params.put("from_type", fromType);
        params.put("trigger_type", triggerType);
        // load_portal and layer_type are added only when adInfo is known, so the event can lack
        // both keys.
        if (adInfo != null) {
            params.put("load_portal", adInfo.getString("load_portal"));
            params.put("layer_type", adInfo.getString("layer_type"));
        }
        StatsReporter.onEvent(ContextHolder.getContext(), "AD_ShowResult", params);
    }

    /**
     * Public entry point for load reporting. All parking and flushing of EX events happens inside
     * buildAdLoadStats.
     */
    public static void collectAdLoad(AdInfo adInfo, AdSlot slot, int firstLoadCount, AdObject cachedAd, LinkedHashMap<String, String> extraParams) {
        buildAdLoadStats(adInfo, slot, firstLoadCount, cachedAd, extraParams);
    }



    private static void logLoadFinish(AdInfo adInfo, String stats) {
        // Maps "0" to "failed" and "1" to "success"; any other value, including null, prints "-2".
        AppLogger.log("AD", "unitId:" + UrlUtils.stripSuffixMarker(adInfo.unitId) + " is " + "load finish" + ",Stats:" + (TextUtils.equals(stats, "0")?"failed":(TextUtils.equals(stats, "1")?"success":"-2")));
    }

    /**
     * A record of an app that came in left the install reports: whether the app is installed, the
     * record expired, its result (2 installed, 1 from another path, 0 or -1 its install state),
     * whether the ads downloaded it, and its status.
     */
    public static void reportRemoved(String packageName, int portal, boolean installed, boolean expired, int result,
                                     int downloaded, int status) {
        // A plain HashMap, so the keys reach EventReporter in no fixed order, unlike the
        // LinkedHashMaps used elsewhere here.
        HashMap<String, String> params = new HashMap<>();
        params.put("pkg", packageName);
        params.put("portal", String.valueOf(portal));
        params.put("installed", String.valueOf(installed));
        params.put("expired", String.valueOf(expired));
        params.put("result", String.valueOf(result));
        params.put("downloaded", String.valueOf(downloaded));
        params.put("status", String.valueOf(status));
        EventReporter.reportEvent(ContextHolder.getContext(), "AD_CpiRecordRemoved", params);
    }

    public static void statsSilentInstallResult(String packageName, String commandId, String result) {
        try {
            // The variable is typed HashMap but holds a LinkedHashMap, so insertion order is kept.
            HashMap params = new LinkedHashMap();
            params.put("pkg", packageName);
            params.put("cmd_id", commandId);
            params.put("result", result);
            EventReporter.reportEvent(ContextHolder.getContext(), "Silent_Install_Result", params);
        } catch (Exception ex) {
            // ignore
        }

    }

    /** The own network's ad shown, as AdShowStats reports it, with the ad's type. */
    public static void reportShow(String placementId, String adId, int adType, AdData data) {
        HashMap<String, String> params = new HashMap<>();
        params.put("placement_id", placementId);
        params.put("ad_id", adId);
        params.put("ad_type", String.valueOf(adType));
        // With no AdData, creativeid is sent as null.
        params.put("creativeid", data == null ? null : data.getCreativeId());
        EventReporter.reportEvent(ContextHolder.getContext(), "Adshonor_Show", params);
    }

    /**
     * data must be non-null. A null data throws on its first use, the catch swallows it, and no
     * event is sent.
     */
    public static void statsSplashVideoError(String posterId,String rid, String creativeType,AdData data) {
        try {
            LinkedHashMap surveyEvent = new LinkedHashMap();
            surveyEvent.put("rid", rid);
            surveyEvent.put("ad_id", data.getAdId());
            surveyEvent.put("pid", posterId);
            surveyEvent.put("placement_id", data.getPlacementId());
            surveyEvent.put("creative_id", data.getCreativeId());
            surveyEvent.put("creative_type", creativeType);
            // Sends the adnet id when adnet info exists, otherwise "0". For lpstatus, "1" means
            // available, "2" means unavailable, and "0" means no status.
            surveyEvent.put("adnet", data.getAdnetInfo() != null?data.getAdnetInfo().getAdnetId() + "" : "0");
            surveyEvent.put("lpstatus", data.getLpStatus() != null?(data.getLpStatus().isAvailable()?"1":"2"): "0");
            AppLogger.debug("AD.Stats", "Adshonor_FlashError : " + surveyEvent.toString());
            StatsReporter.report(ContextHolder.getContext(), "Adshonor_SplashVideoerror", surveyEvent);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Overload keyed by ad and creative ids with a string cache flag. Unlike the card-load variant
     * above, it reports through StatsReporter and catches failures.
     */
    public static void statsPosterLoadResult(String adId, String creativeId, String pid, String url, String isCache, long passTime, String placement, String result) {
        try {
            LinkedHashMap params = new LinkedHashMap();
            params.put("ad_id", adId);
            params.put("creativeid", creativeId);
            params.put("pid", pid);
            params.put("url", url);
            params.put("isCache", isCache);
            params.put("duration", String.valueOf(passTime));
            params.put("placement", placement);
            params.put("result", result);
            AppLogger.debug("AD.Stats", "statsPosterLoadResult: " + params);
            StatsReporter.report(ContextHolder.getContext(), "Adshonor_PosterLoadResult", params);
            // Called immediately after queuing the event, so every picture-load result also
            // triggers an upload request.
            StatsReporter.forceUpload();
        } catch (Exception ex) {
            // ignore
        }

    }

    /**
     * Carries rid, ad, placement, creative and format ids. The click variant below adds only
     * "sourcetype".
     */
    public static void statsVideoFloatCardShow(String rid, String adId, String pid, String placementId, String creativeId, String formatId) {
        try {
            LinkedHashMap params = new LinkedHashMap();
            params.put("rid", rid);
            params.put("ad_id", adId);
            params.put("pid", pid);
            params.put("placement_id", placementId);
            params.put("creativeid", creativeId);
            params.put("formatid", formatId);
            AppLogger.debug("AD.Stats", "statsVideoFloatCardShow: " + params.toString());
            StatsReporter.report(ContextHolder.getContext(), "Adshonor_VideoDetailFloatcardShow", params);
        } catch (Exception ex) {
            // ignore
        }

    }

    public static void statsVideoFloatCardClick(String rid, String adId, String pid, String placementId, String creativeId, String formatId, String sourceType) {
        try {
            LinkedHashMap params = new LinkedHashMap();
            params.put("rid", rid);
            params.put("ad_id", adId);
            params.put("pid", pid);
            params.put("placement_id", placementId);
            params.put("creativeid", creativeId);
            params.put("formatid", formatId);
            params.put("sourcetype", sourceType);
            AppLogger.debug("AD.Stats", "statsVideoFloatCardClick: " + params.toString());
            StatsReporter.report(ContextHolder.getContext(), "Adshonor_VideoDetailFloatcardClick", params);
        } catch (Exception ex) {
            // ignore
        }

    }

    /**
     * The config gate is checked first; when it is closed, the event is dropped with only a debug
     * line. An empty preType also sends nothing, and the cookie is included only when non-empty.
     * Booleans are sent as the strings "true" and "false".
     */
    public static void statsAdPreloadTrigger(Context context, String preType, String cookie, boolean hasNet, boolean screenSyncCondition) {
        if (!isStatsAllowed()) {
            AppLogger.debug("AD.Stats", "#statsAdPreloadTrigger cloud config not allow to stats");
        } else {
            HashMap map = new HashMap();
            if (TextUtils.isEmpty(preType)) {
                return;
            }

            map.put("type", preType);
            map.put("isConnected", hasNet ? "true" : "false");
            map.put("screenSyncCondition", screenSyncCondition ? "true" : "false");
            if (!TextUtils.isEmpty(cookie)) {
                map.put("cookie", cookie);
            }

            AppLogger.debug("AD.Stats", String.format("[%s] with params = %s", new Object[]{"AdsHonor_Preload_Trigger", map}));
            StatsReporter.report(context, "AdsHonor_Preload_Trigger", map);
        }
    }

    /**
     * The single gate for preload-trigger stats, read on every call, so a config change takes
     * effect on the next trigger.
     */
    private static boolean isStatsAllowed() {
        return ShareMobConfig.isEnabled();
    }

}
