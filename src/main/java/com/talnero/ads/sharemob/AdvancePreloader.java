/*
 * Schedules and throttles ad preloading from one JSON config string stored under
 * "ad_advance_info", with a default for every setting when the string is missing or cannot be
 * parsed. Each public entry point asks a PreloadLimiter built from that config whether it may run,
 * except when forced. Ad ids come from CptConfig or from the config's "ids" array, are split into
 * groups, and are handed to a PreloadAndSaveTask. The static lastUpdateTime is shared between the
 * config-update path and the backlog preload, so either one restarts the config-update throttle
 * window.
 */
package com.talnero.ads.sharemob;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.sharemob.internal.AdData;
import com.talnero.ads.sharemob.internal.LoadType;
import com.talnero.ads.utils.AdItemUtils;
import com.talnero.ads.utils.AdListCleaner;
import com.talnero.ads.utils.AdStatsReporter;

import funu.AdCacheManager;
import funu.AdLoadCounter;
import funu.AdLoadStats;
import funu.AppLogger;
import funu.ConfigStore;
import funu.CptConfig;
import funu.PreloadLimiter;
import funu.TaskBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdvancePreloader {

    /**
     * Wall-clock millis of the last backlog preload or accepted config-update preload; 0 means
     * neither has run in this process, which turns off the throttle in preloadAfterConfigUpdate.
     */
    private static long lastUpdateTime = 0;


    /**
     * Full preload pass in a fixed order: clear the cache if the resource limiter allows, preload
     * the CPT backlog, schedule the delayed task, then preload the configured id backlog.
     */
    public static void preloadAdsHonorAdvanceAds(String type) {
        AppLogger.debug("AD.Advance", "preloadAdsHonorAdvanceAds");
        clearCachedAds(false);
        boolean sent = preloadBacklog(type, false);

        // When the backlog preload was actually sent, the delayed task waits for the configured
        // offline delay (5000 ms by default); otherwise it is scheduled with no delay.
        TaskBase.schedule(new DelayedPreloadTask(type), sent ? getOfflineDelay() : 0);

        preloadBacklogFromIds(false);
    }

    /**
     * Null or empty input returns before the loading count is raised, so that count only grows
     * when a task is submitted.
     */
    private static void preloadAndSaveAds(List<String> adIds, int loadType) {
        if (adIds == null || adIds.isEmpty()) {
            return;
        }

        AdLoadCounter.addLoadingCount(ContextHolder.getContext(), adIds.size());
        AppLogger.debug("AD.Advance", "preloadAndSaveAdshonorAd adids size : " + adIds.size() + " loadType : " + loadType);
        // Group size for this load type; the loop below closes a group once it reaches this size.
        // With lc = 2 and ids a,b,c,d,e the groups are [a,b], [c,d], [e]. If lc is 1 or less,
        // every id ends up in a group of its own, because a group with one id already meets the
        // size check.
        int lc = getLgcCount(loadType);
        List<List<String>> pieces = new ArrayList<>();
        List<String> il = new ArrayList<>();

        // split the ids into groups of at most lc ids each
        for (String id : adIds) {
            il.add(id);

            if (il.size() >= lc) {
                // A copy is stored because il is cleared and reused for the next group.
                pieces.add(new ArrayList<>(il));
                il.clear();
            }
        }

        // Adds the last, partly filled group; for five ids and lc = 2 this is [e].
        if (!il.isEmpty()) {
            pieces.add(new ArrayList<>(il));
        }
        TaskBase.submit(new PreloadAndSaveTask("Ads.preloadAndSaveAdshonorAd", pieces, loadType));
    }

    public static void preloadAdsAsync() {
        TaskBase.schedule(new PreloadTask());
    }

    /**
     * Preloads the ids listed under "ids" in the config, gated by the AD_ADVANCE limiter unless
     * force is set. The result is recorded as true whether or not the id list is empty.
     */
    private static void preloadBacklogFromIds(boolean force) {
        PreloadLimiter pl = getAdvanceLimiter(ContextHolder.getContext());
        if (pl.shouldRequest() || force) {
            preloadAndSaveAds(getPreloadIds(), LoadType.BACKLOAD.getValue());
            pl.recordResult(true);
        }
    }

    /**
     * Runs both CPT preloads with force set, so their limiters are skipped, and relies only on the
     * lastUpdateTime window. Example with the default interval of 60000 ms: a call 30000 ms after
     * the last update logs and returns, and a call 70000 ms after it goes ahead. Math.abs also
     * blocks the call when the clock has moved back by less than the interval.
     */
    public static void preloadAfterConfigUpdate() {
        AppLogger.debug("AD.Advance", "preloadCptAdsAfterConfigUpdate");

        if (lastUpdateTime != 0 && Math.abs(System.currentTimeMillis() - lastUpdateTime) < getConfigUpdateInterval()) {
            AppLogger.debug("AD.Advance", "config update preload is too frequently");
            return;
        }

        lastUpdateTime = System.currentTimeMillis();
        preloadBacklog("ConfigUpdate", true);
        preloadCptOffline("ConfigUpdate", true);
    }

    /**
     * Returns an empty list when the config is missing, has no "ids" key, or fails to parse. If an
     * entry fails part way through, the ids read before it are kept.
     */
    private static List<String> getPreloadIds() {
        List<String> ids = new ArrayList<>();
        String info = ConfigStore.getString(ContextHolder.getContext(), "ad_advance_info");

        if (TextUtils.isEmpty(info)) {
            return ids;
        }

        try {
            JSONObject config = new JSONObject(info);
            if (config.has("ids")) {
                JSONArray arr = config.getJSONArray("ids");

                for (int i = 0; i < arr.length(); ++i) {
                    ids.add(arr.getString(i));
                }
            }

        } catch (Exception e) {
        }

        return ids;
    }

    /**
     * The abandon getters read lists and flags from the same config and fall back to an empty
     * list, 0 or false on a missing key or a parse failure.
     */
    static List<String> getAbandonAdIds() {
        List<String> ids = new ArrayList<>();
        String info = ConfigStore.getString(ContextHolder.getContext(), "ad_advance_info");

        if (TextUtils.isEmpty(info)) {
            return ids;
        }

        try {
            JSONObject config = new JSONObject(info);
            if (config.has("abandon_adIds")) {
                JSONArray arr = config.getJSONArray("abandon_adIds");

                for (int i = 0; i < arr.length(); ++i) {
                    ids.add(arr.getString(i));
                }
            }
        } catch (Exception e) {
        }
        return ids;
    }

    static List<String> getAbandonCids() {
        List<String> ids = new ArrayList<>();
        String info = ConfigStore.getString(ContextHolder.getContext(), "ad_advance_info");

        if (TextUtils.isEmpty(info)) {
            return ids;
        }

        try {
            JSONObject config = new JSONObject(info);
            if (config.has("abandon_cids")) {
                JSONArray arr = config.getJSONArray("abandon_cids");

                for (int i = 0; i < arr.length(); ++i) {
                    ids.add(arr.getString(i));
                }
            }
        } catch (Exception e) {
        }
        return ids;
    }

    static List<String> getAbandonPlacementIds() {
        List<String> ids = new ArrayList<>();
        String info = ConfigStore.getString(ContextHolder.getContext(), "ad_advance_info");

        if (TextUtils.isEmpty(info)) {
            return ids;
        }

        try {
            JSONObject config = new JSONObject(info);
            if (config.has("abandon_placementIds")) {
                JSONArray arr = config.getJSONArray("abandon_placementIds");

                for (int i = 0; i < arr.length(); ++i) {
                    ids.add(arr.getString(i));
                }
            }
        } catch (Exception e) {
        }
        return ids;
    }

    static long getAbandonStartTime() {
        String info = ConfigStore.getString(ContextHolder.getContext(), "ad_advance_info");

        if (TextUtils.isEmpty(info)) {
            return 0;
        }

        try {
            JSONObject config = new JSONObject(info);
            return config.optLong("abandon_start_time", 0);
        } catch (Exception e) {
        }
        return 0;
    }


    static boolean isAbandonDelAll() {
        String info = ConfigStore.getString(ContextHolder.getContext(), "ad_advance_info");

        if (TextUtils.isEmpty(info)) {
            return false;
        }

        try {
            JSONObject config = new JSONObject(info);
            return config.optBoolean("abandon_del_all", false);
        } catch (Exception e) {
        }
        return false;
    }


    /**
     * A per-load-type key "ad_count_<lt>" overrides the general "ad_count"; for lt = 2 it first
     * looks for "ad_count_2". A value that getInt cannot read as an int is caught and gives 3.
     */
    private static int getAdCount(int lt) {

        String info = ConfigStore.getString(ContextHolder.getContext(), "ad_advance_info");

        if (TextUtils.isEmpty(info)) {
            return 3;
        }

        try {
            JSONObject config = new JSONObject(info);

            if (config.has("ad_count_" + lt)) {
                return config.getInt("ad_count_" + lt);
            }

            return config.optInt("ad_count", 3);
        } catch (Exception e) {
        }

        return 3;
    }

    /**
     * Group size for preloadAndSaveAds, read from "lgc_<lt>"; any exception while parsing gives 2.
     */
    private static int getLgcCount(int lt) {
        String info = ConfigStore.getString(ContextHolder.getContext(), "ad_advance_info");

        try {
            JSONObject config = new JSONObject(info);

            return config.optInt("lgc_" + lt, 2);
        } catch (Exception e) {
        }

        return 2;
    }

    private static long getOfflineDelay() {
        String info = ConfigStore.getString(ContextHolder.getContext(), "ad_advance_info");

        if (TextUtils.isEmpty(info)) {
            return 5000;
        }

        try {
            JSONObject config = new JSONObject(info);

            return config.optLong("offline_delay", 5000);
        } catch (Exception e) {
        }

        return 5000;
    }

    /**
     * Minimum gap between config-update preloads; any exception while parsing gives 60000 ms.
     */
    private static long getConfigUpdateInterval() {
        String info = ConfigStore.getString(ContextHolder.getContext(), "ad_advance_info");

        try {
            JSONObject config = new JSONObject(info);

            return config.optLong("config_update_interval", 60000L);
        } catch (Exception e) {
        }

        return 60000L;
    }

    /**
     * Success interval for the AD_ADVANCE limiter; the default 8 * 3600 * 1000 is 28,800,000 ms. A
     * present but unreadable "succ_delta" falls through to the same default.
     */
    private static long getSuccDelta(Context context) {
        String info = ConfigStore.getString(context, "ad_advance_info");

        if (TextUtils.isEmpty(info)) {
            return 8L * 3600 * 1000;
        }

        try {
            JSONObject config = new JSONObject(info);
            if (config.has("succ_delta")) {
                return config.getLong("succ_delta");
            }
        } catch (Exception e) {
        }

        return 8L * 3600 * 1000;
    }

    /**
     * The default 5 * 60 * 1000 is 300,000 ms. getResLimiter also uses half of this value as its
     * failure interval, 150,000 ms by default.
     */
    private static long getSuccResDelta(Context context) {
        String info = ConfigStore.getString(context, "ad_advance_info");

        if (TextUtils.isEmpty(info)) {
            return 5 * 60 * 1000;
        }

        try {
            JSONObject config = new JSONObject(info);
            if (config.has("succ_res_delta")) {
                return config.getLong("succ_res_delta");
            }
        } catch (Exception e) {
        }

        return 5 * 60 * 1000;
    }

    /**
     * Failure interval for the AD_ADVANCE limiter; the default 6 * 3600 * 1000 is 21,600,000 ms.
     */
    private static long getFailDelta(Context context) {
        String info = ConfigStore.getString(context, "ad_advance_info");

        if (TextUtils.isEmpty(info)) {
            return 6L * 3600 * 1000;
        }

        try {
            JSONObject config = new JSONObject(info);
            if (config.has("fail_delta")) {
                return config.getLong("fail_delta");
            }
        } catch (Exception e) {
        }

        return 6L * 3600 * 1000;
    }

    /**
     * Success interval for the online CPT limiter when the call is not from "PushWakeup"; the
     * default is 900,000 ms.
     */
    private static long getSuccCptDelta(Context context) {
        String info = ConfigStore.getString(context, "ad_advance_info");

        if (TextUtils.isEmpty(info)) {
            return 15 * 60 * 1000;
        }

        try {
            JSONObject config = new JSONObject(info);
            if (config.has("succ_cpt_delta")) {
                return config.getLong("succ_cpt_delta");
            }
        } catch (Exception e) {
        }

        return 15 * 60 * 1000;
    }

    /**
     * Used instead of succ_cpt_delta only when the caller passes "PushWakeup"; it has the same
     * 900,000 ms default.
     */
    private static long getSuccCptPushDelta(Context context) {
        String info = ConfigStore.getString(context, "ad_advance_info");

        if (TextUtils.isEmpty(info)) {
            return 15 * 60 * 1000;
        }

        try {
            JSONObject config = new JSONObject(info);
            if (config.has("succ_cptpush_delta")) {
                return config.getLong("succ_cptpush_delta");
            }
        } catch (Exception e) {
        }

        return 15 * 60 * 1000;
    }

    /**
     * Push-wakeup counterpart of getSuccCptOfflineDelta; both default to 600,000 ms.
     */
    private static long getSuccCptOfflinePushDelta(Context context) {
        String info = ConfigStore.getString(context, "ad_advance_info");

        if (TextUtils.isEmpty(info)) {
            return 10 * 60 * 1000;
        }

        try {
            JSONObject config = new JSONObject(info);
            if (config.has("succ_cptofflinepush_delta")) {
                return config.getLong("succ_cptofflinepush_delta");
            }
        } catch (Exception e) {
        }

        return 10 * 60 * 1000;
    }

    private static long getSuccCptOfflineDelta(Context context) {
        String info = ConfigStore.getString(context, "ad_advance_info");

        if (TextUtils.isEmpty(info)) {
            return 10 * 60 * 1000;
        }

        try {
            JSONObject config = new JSONObject(info);
            if (config.has("succ_cptoffline_delta")) {
                return config.getLong("succ_cptoffline_delta");
            }
        } catch (Exception e) {
        }

        return 10 * 60 * 1000;
    }

    /**
     * Failure interval shared by the online and offline CPT limiters; the default is 300,000 ms.
     */
    private static long getFailCptDelta(Context context) {
        String info = ConfigStore.getString(context, "ad_advance_info");

        if (TextUtils.isEmpty(info)) {
            return 5 * 60 * 1000;
        }

        try {
            JSONObject config = new JSONObject(info);
            if (config.has("fail_cpt_delta")) {
                return config.getLong("fail_cpt_delta");
            }
        } catch (Exception e) {
        }

        return 5 * 60 * 1000;
    }

    /**
     * Each call builds a limiter keyed by name from the current config values, so config changes
     * apply on the next check.
     */
    private static PreloadLimiter getAdvanceLimiter(Context ctx) {
        return PreloadLimiter.create(ctx, "AD_ADVANCE", getSuccDelta(ctx), getFailDelta(ctx));
    }

    private static PreloadLimiter getResLimiter(Context ctx) {
        return PreloadLimiter.create(ctx, "AD_ADVANCE_RES", getSuccResDelta(ctx), getSuccResDelta(ctx) / 2);
    }

    /**
     * A from value of "PushWakeup" picks the push success interval. Any other value, including
     * null or empty, picks succ_cpt_delta. The failure interval is the same either way.
     */
    private static PreloadLimiter getCptLimiter(Context ctx, String from) {

        final long delta = getSuccCptDelta(ctx);
        return PreloadLimiter.create(ctx, "AD_ADVANCE_CPT", !TextUtils.isEmpty(from) && from.equals("PushWakeup") ? getSuccCptPushDelta(ctx) : delta, getFailCptDelta(ctx));
    }

    /**
     * Chooses its success interval like getCptLimiter, but under the AD_ADVANCE_CPT_OFFLINE key,
     * so offline and online CPT preloads are throttled apart.
     */
    private static PreloadLimiter getOfflineCptLimiter(Context ctx, String from) {

        final long delta = getSuccCptOfflineDelta(ctx);
        return PreloadLimiter.create(ctx, "AD_ADVANCE_CPT_OFFLINE", !TextUtils.isEmpty(from) && from.equals("PushWakeup") ? getSuccCptOfflinePushDelta(ctx) : delta, getFailCptDelta(ctx));
    }


    /**
     * Gated by the AD_ADVANCE_RES limiter unless force is set. After AdListCleaner.clean has
     * handled the cached list, each remaining entry is removed with AdItemUtils.removeAd.
     */
    public static void clearCachedAds(boolean force) {
        final PreloadLimiter pl = getResLimiter(ContextHolder.getContext());
        if (!pl.shouldRequest() && !force) {
            return;
        }
        final List<AdData> ads = AdCacheManager.getInstance().getCachedAds();
        AdListCleaner.clean(ads);
        if (ads != null && !ads.isEmpty()) {
            for (final AdData data : ads) {
                AdItemUtils.removeAd(data);
            }
        }
        // Records true only when at least one cached ad was there to remove; a null or empty list
        // records false.
        pl.recordResult(ads != null && !ads.isEmpty());
    }

    /**
     * Preloads the CPT ad ids as BACKLOAD. The type string only chooses the limiter's success
     * interval through getCptLimiter.
     */
    private static boolean preloadBacklog(String type, boolean force) {
        final PreloadLimiter pl = getCptLimiter(ContextHolder.getContext(), type);

        if (!pl.shouldRequest() && !force) {
            return false;
        }

        final List<String> ids = CptConfig.getCptAdIds();
        // Setting the timestamp here means a normal backlog preload also blocks config-update
        // preloads for the following interval.
        lastUpdateTime = System.currentTimeMillis();
        preloadAndSaveAds(ids, LoadType.BACKLOAD.getValue());
        // Recorded as a success as soon as the task is submitted, before any load finishes.
        pl.recordResult(true);
        return true;
    }

    /**
     * Offline counterpart of preloadBacklog: it uses the offline ids and OFFLINE_LOAD, and it does
     * not touch lastUpdateTime.
     */
    static boolean preloadCptOffline(String from, boolean force) {
        final PreloadLimiter pl = getOfflineCptLimiter(ContextHolder.getContext(), from);

        if (!pl.shouldRequest() && !force) {
            return false;
        }

        final List<String> ids = CptConfig.getOfflineAdIds();
        preloadAndSaveAds(ids, LoadType.OFFLINE_LOAD.getValue());
        pl.recordResult(true);
        return true;
    }

    /**
     * Both report helpers pass their arguments to AdLoadStats with the fixed source tag "advance".
     */
    private static void reportAdvance(String adId, JSONObject extra, String type, long dur, int load) {
        AdLoadStats.reportLoadSuccess(adId, extra, type, dur, load, "advance");
    }

    private static void reportAdvanceById(int r_id, String adId, String type, long dur, int load) {
        AdLoadStats.reportLoadFailed(r_id, adId, type, dur, load, "advance");
    }

    /**
     * Sends an "Ad_Cleancachead_result" event whose properties are exactly result and msg.
     */
    private static void reportCleanCacheResult(Context ctx, final String result, final String msg) {
        final HashMap<String, String> props = new HashMap<>();
        props.put("result", result);
        props.put("msg", msg);
        AdStatsReporter.onEvent(ctx, "Ad_Cleancachead_result", props);
    }

    /**
     * Adds name to a semicolon-separated list under "del_<loadType>", creating the object if obj
     * is null. Adding "b" to an existing "a" gives "a;b". Returns null only if put throws.
     */
    private static JSONObject appendDelEntry(JSONObject obj, int loadType, String name) {
        try {
            obj = obj == null ? new JSONObject() : obj;
            final String key = "del_" + loadType;
            String value = obj.optString(key, "");
            value = !TextUtils.isEmpty(value) ? value + ";" + name : name;
            obj.put(key, value);
            return obj;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * An array under "priority_adids_<type>" takes precedence and is returned even when it is
     * empty. The generic "priority_adids" is used only when that key is missing or is not an
     * array. A parse failure returns the ids collected so far.
     */
    public static List<String> getPriorityAdIds(String type) {
        ArrayList<String> ids = new ArrayList<>();
        try {
            final String info = ConfigStore.getString(ContextHolder.getContext(), "ad_advance_info");
            if (TextUtils.isEmpty(info)) {
                return ids;
            }

            final JSONObject config = new JSONObject(info);
            if (config.has("priority_adids_" + type)) {
                JSONArray array = config.optJSONArray("priority_adids_" + type);
                if (array != null) {
                    for (int idx = 0; idx < array.length(); idx++) {
                        ids.add(array.getString(idx));
                    }
                    return ids;
                }
            }
            JSONArray array = config.optJSONArray("priority_adids");
            if (array != null) {
                for (int idx = 0; idx < array.length(); idx++) {
                    ids.add(array.getString(idx));
                }
            }
        } catch (Exception e) {
        }
        return ids;
    }
}
