/*
 * Serves the ad configuration for the app by reading CloudConfig values, mostly JSON strings, and
 * falling back to fixed defaults when a value is empty, missing or fails to parse. Static getters
 * read the popup settings ("ad_popup_config", "immersive_ad_popup_config"), the splash settings
 * and the preload settings ("ad_preload_config") fresh on each call; only the preload position is
 * cached. As a BaseAdConfig, the class builds per-placement AdSlot layers in two independent
 * tables, one of network LayerItems and one of "ad:adshonor_" items. It also inspects the
 * ADSHONOR_272 layer for a CPT-priority ad and rewrites or resolves ad ids through "ad_ids_config"
 * and AdIdResolver.
 */
package com.talnero.component.ads;

import android.text.TextUtils;
import android.util.Pair;

import com.lenovo.anyshare.country.CountryCodeProvider;
import com.talnero.ads.ContextHolder;
import com.talnero.ads.base.AdItem;
import com.talnero.ads.base.BaseAdConfig;
import com.talnero.ads.layer.AdInfo;
import com.talnero.ads.layer.AdSlot;
import com.talnero.ads.layer.LayerLoadType;
import com.talnero.ads.sharemob.Ad;
import com.talnero.ads.utils.AdListCleaner;
import com.talnero.ads.utils.UrlUtils;

import com.talnero.ccf.CloudConfig;

import funu.AdIdResolver;
import funu.InstreamHelper;
import funu.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdConfigImpl extends BaseAdConfig {

    /**
     * Cache for getPreloadPos: null means the config has not been read yet. Once set it is never
     * cleared, so later changes to "ad_preload_config" do not reach it while the class stays
     * loaded.
     */
    private static Integer preloadPos;


    /**
     * Returns the "main_strict" flag of "ad_popup_config". An empty config, bad JSON or a missing
     * key all yield true, so strict mode is off only when the config explicitly sets it to false.
     */
    public static boolean isMainStrict() {
        try {
            String config = CloudConfig.getString(ContextHolder.getContext(), "ad_popup_config");
            if (TextUtils.isEmpty(config)) {
                return true;
            }

            return (new JSONObject(config)).optBoolean("main_strict", true);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Reads a different key from getPopupCount but the same field name "cnt", with a smaller
     * default: 5 here against 8 there. A "cnt" that is present but not numeric also gives 5
     * through optInt.
     */
    public static int getImmersiveAdPopupCount() {
        try {
            String config = CloudConfig.getString(ContextHolder.getContext(), "immersive_ad_popup_config");
            if (TextUtils.isEmpty(config)) {
                return 5;
            }
            return (new JSONObject(config)).optInt("cnt", 5);
        } catch (Exception e) {
            return 5;
        }
    }

    /**
     * Uses the same "immersive_ad_popup_config" object as getImmersiveAdPopupCount and re-parses
     * it on every call; the default is 180000 here against 300000 in getPopupInterval.
     */
    public static long getImmersiveAdPopupInterval() {
        try {
            String config = CloudConfig.getString(ContextHolder.getContext(), "immersive_ad_popup_config");
            if (TextUtils.isEmpty(config)) {
                return 180000L;
            }

            return (new JSONObject(config)).optLong("interval", 180000L);
        } catch (Exception e) {
            return 180000L;
        }
    }


    public static boolean isFlashCanSkip() {
        return CloudConfig.getBoolean(ContextHolder.getContext(), "flash_can_skip", true);
    }

    /**
     * The CloudConfig value is returned as is; unlike getPopCountdownTime, a zero or negative
     * duration is not replaced.
     */
    public static long getFlashShowDuration() {
        return CloudConfig.getLong(ContextHolder.getContext(), "flash_show_duration", 5000L);
    }

    /**
     * Reads "main_delay" from the same "ad_popup_config" object that isMainStrict, getPopupCount
     * and getPopupInterval parse separately; the fallback is 1500.
     */
    public static long getMainDelay() {
        try {
            String config = CloudConfig.getString(ContextHolder.getContext(), "ad_popup_config");
            if (TextUtils.isEmpty(config)) {
                return 1500L;
            }

            return (new JSONObject(config)).optLong("main_delay", 1500L);
        } catch (Exception e) {
            return 1500L;
        }
    }

    public static int getPopCountdownTime() {
        int time = CloudConfig.getInt(ContextHolder.getContext(), "pop_countdown_time", 5);

        // Non-positive values are treated as unset: a configured -1 or 0 returns 5, while 3
        // returns 3.
        return time <= 0 ? 5 : time;
    }

    /**
     * Each call re-parses the whole "ad_popup_config" JSON; a "cnt" of a non-numeric type falls
     * back to 8 just as a missing key does.
     */
    public static int getPopupCount() {
        try {
            String config = CloudConfig.getString(ContextHolder.getContext(), "ad_popup_config");
            if (TextUtils.isEmpty(config)) {
                return 8;
            }

            return (new JSONObject(config)).optInt("cnt", 8);
        } catch (Exception e) {
            return 8;
        }
    }

    public static long getPopupInterval() {
        try {
            String config = CloudConfig.getString(ContextHolder.getContext(), "ad_popup_config");
            if (TextUtils.isEmpty(config)) {
                return 300000L;
            }

            return (new JSONObject(config)).optLong("interval", 300000L);
        } catch (Exception e) {
            return 300000L;
        }
    }

    /**
     * The layers that the splash preloads ("ad_preload_config"'s "pending_layers"), as a new
     * list; empty when the config names none or can't be read.
     */
    public static List<String> getPendingLayers() {
        // Entries are appended in array order. An exception thrown partway through leaves the
        // entries read before it in the returned list rather than emptying it.
        List<String> layers = new ArrayList<>();
        try {
            String config = CloudConfig.getString(ContextHolder.getContext(), "ad_preload_config");
            // optJSONArray yields null when "pending_layers" is absent or not an array; the loop
            // condition checks for null, so that case returns the empty list.
            JSONArray pending = TextUtils.isEmpty(config) ? null : new JSONObject(config).optJSONArray("pending_layers");
            for (int i = 0; pending != null && i < pending.length(); i++) {
                layers.add(pending.getString(i));
            }
        } catch (Exception e) {
        }
        return layers;
    }

    public static int getPreloadPos() {
        // The config is parsed only on the first call; afterwards the cached value is returned
        // without touching CloudConfig.
        if (preloadPos == null) {
            String config = CloudConfig.getString(ContextHolder.getContext(), "ad_preload_config");
            if (!TextUtils.isEmpty(config)) {
                try {
                    JSONObject jo = new JSONObject(config);
                    // preloadPos is set only when the key exists; if its value is not numeric,
                    // optInt stores 2. For example {"preload_pos":4} caches 4, {"preload_pos":"x"}
                    // caches 2.
                    if (jo.has("preload_pos")) {
                        preloadPos = jo.optInt("preload_pos", 2);
                    }
                } catch (Exception e) {
                    // ignored
                }
            }
            // Covers an empty config, a missing key and a parse failure, so the cache is never
            // left null after the first call.
            if (preloadPos == null) {
                preloadPos = 2;
            }
        }

        return preloadPos;
    }

    public static boolean isPopClickDismiss() {
        return CloudConfig.getBoolean(ContextHolder.getContext(), "pop_clk_dismiss", true);
    }

    /**
     * Defaults differ between the two popup flags: a click dismisses the popup unless configured
     * otherwise (true), while the countdown stays disabled unless configured (false).
     */
    public static boolean isPopCountdownEnabled() {
        return CloudConfig.getBoolean(ContextHolder.getContext(), "pop_countdown_enable", false);
    }

    /**
     * 首页instream预加载
     */
    public static boolean isPreloadInstreamInHome() {
        // An empty config returns false before any JSON work.
        String config = CloudConfig.getString(ContextHolder.getContext(), "ad_preload_config");

        if (TextUtils.isEmpty(config)) {
            return false;
        }
        try {
            JSONObject configObj = new JSONObject(config);

            // Because of the short-circuit, InstreamHelper.isSupported is consulted only when the
            // flag is true; both must hold for home preloading.
            return configObj.optBoolean("preload_instream_in_home", false) && InstreamHelper.isSupported(ContextHolder.getContext());
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Returns a fresh AdSlot on each call, so no two callers ever share or mutate the same empty
     * layer.
     */
    private AdSlot newEmptyLayer() {
        AdSlot adSlot = new AdSlot();
        return adSlot;
    }

    /**
     * Decides from "ads_preload_soft_mode" whether a placement should switch from preload to
     * back-load. Lookup order: a key equal to the pid's origin id wins outright; otherwise the
     * origin id plus "_shown" or "_unshown" (chosen by isAfterShown) is tried; otherwise defValue.
     * An empty pid or empty config returns defValue directly.
     */
    @Override
    public boolean needPreload2BackLoad(String pid, boolean isAfterShown, boolean defValue) {
        try {
            if (TextUtils.isEmpty(pid)) {
                return defValue;
            }
            String adsPreloadSoftMode = CloudConfig.getString(ContextHolder.getContext(), "ads_preload_soft_mode");
            if (TextUtils.isEmpty(adsPreloadSoftMode)) {
                Logger.debug("AdConfigImpl", "#needPreload2BackLoad pid = " + pid + "; isAfterShown = " + isAfterShown + "; no Config defValue = " + defValue);

                return defValue;
            }

            JSONObject json = new JSONObject(adsPreloadSoftMode);
            String originId = UrlUtils.getOriginId(pid);
            // A bare origin-id key ignores isAfterShown entirely, so it overrides both suffixed
            // keys for that id.
            if (json.has(originId)) {
                boolean isNeed = json.optBoolean(originId, defValue);
                Logger.debug("AdConfigImpl", "#needPreload2BackLoad originId = " + originId + "; isAfterShown = " + isAfterShown + "; value = " + isNeed);

                return isNeed;
            }

            // Example: config {"X_shown": false} with an origin id of "X". When isAfterShown is
            // true, the key "X_shown" is used and the result is false. When it is false, the key
            // "X_unshown" is absent, so defValue is returned.
            String withPostfixId = originId + (isAfterShown ? "_shown" : "_unshown");
            boolean isNeed = json.optBoolean(withPostfixId, defValue);

            Logger.debug("AdConfigImpl", "#needPreload2BackLoad withPostfixId = " + withPostfixId + "; isAfterShown = " + isAfterShown + "; value = " + isNeed);

            return isNeed;
        } catch (Exception e) {
            Logger.debug("AdConfigImpl", "#needPreload2BackLoad e = " + e);
        }
        Logger.debug("AdConfigImpl", "#needPreload2BackLoad pid = " + pid + "; isAfterShown = " + isAfterShown + "; defValue = " + defValue);

        return defValue;
    }

    /**
     * Maps a placement id to its network preload layer by testing a fixed sequence of ids
     * case-insensitively; the first match returns. Listed ids without items still return an empty
     * layer, which looks the same to callers as the unmatched fallback at the end. Items are added
     * in order, with their last constructor argument numbering them from 1.
     */
    @Override
    protected AdSlot buildPreloadLayer(String placement) {
        // TextUtils.isEmpty also covers null, so a null placement gets an empty layer instead of
        // throwing in equalsIgnoreCase below.
        if (TextUtils.isEmpty(placement)) {
            return newEmptyLayer();
        }
        // Every branch below returns this same new instance, so items and config id added in a
        // branch belong only to this call's result.
        AdSlot layer = new AdSlot();

        if (AdPlacementIds.NO_LAYER_PLACEMENT_01.equalsIgnoreCase(placement)) {
            return layer;
        }

        if (AdPlacementIds.NO_LAYER_PLACEMENT_02.equalsIgnoreCase(placement)) {
            return layer;
        }

        if(AdPlacementIds.NO_LAYER_PLACEMENT_03.equalsIgnoreCase(placement)){
            return layer;
        }

        if (AdPlacementIds.NO_LAYER_PLACEMENT_04.equalsIgnoreCase(placement)) {
            return layer;
        }

        if (AdPlacementIds.ADSHONOR_404_PLACEMENT.equalsIgnoreCase(placement)) {
            // In a restricted region the layer is returned with no items and no config id set; the
            // region check applies only to the branches that call it.
            if (!CountryCodeProvider.isRestrictedRegion()) {
                layer.items.add(new com.talnero.ads.layer.LayerItem("ad:mopub_MOPUB_AD_UNIT_ID_1", LayerLoadType.PRIOR_PRELOAD, 0, 1));
                layer.items.add(new com.talnero.ads.layer.LayerItem("ad:newfb_FB_APP_ID_FB_PLACEMENT_ID_1", LayerLoadType.PRIOR_PRELOAD, 3500, 2));
                layer.items.add(new com.talnero.ads.layer.LayerItem("ad:admob_ca-app-pub-XXXXXXXXXXXXXXXX/ADMOB_AD_UNIT_ID_1", LayerLoadType.PRIOR_PRELOAD, 4000, 3));
                layer.setConfigId("5d99e4b240e0f7b5");
            }
            return layer;
        }

        if (AdPlacementIds.MOPUB_LAYER_PLACEMENT_1.equalsIgnoreCase(placement)) {
            if (!CountryCodeProvider.isRestrictedRegion()) {
                layer.items.add(new com.talnero.ads.layer.LayerItem("ad:mopub_MOPUB_AD_UNIT_ID_1", LayerLoadType.PRIOR_PRELOAD, 0, 1));
                layer.items.add(new com.talnero.ads.layer.LayerItem("ad:newfb_FB_APP_ID_FB_PLACEMENT_ID_1", LayerLoadType.PRIOR_PRELOAD, 3500, 2));
                layer.items.add(new com.talnero.ads.layer.LayerItem("ad:admob_ca-app-pub-XXXXXXXXXXXXXXXX/ADMOB_AD_UNIT_ID_1", LayerLoadType.PRIOR_PRELOAD, 4000, 3));
                layer.setConfigId("57441df77322b1dc");
            }
            return layer;
        }
        if (AdPlacementIds.MOPUB_LAYER_PLACEMENT_2.equalsIgnoreCase(placement)) {
            if (!CountryCodeProvider.isRestrictedRegion()) {
                layer.items.add(new com.talnero.ads.layer.LayerItem("ad:mopub_MOPUB_AD_UNIT_ID_2", LayerLoadType.PRIOR_PRELOAD, 0, 1));
                layer.items.add(new com.talnero.ads.layer.LayerItem("ad:newfb_FB_APP_ID_FB_PLACEMENT_ID_2", LayerLoadType.PRIOR_PRELOAD, 3500, 2));
                layer.items.add(new com.talnero.ads.layer.LayerItem("ad:admob_ca-app-pub-XXXXXXXXXXXXXXXX/ADMOB_AD_UNIT_ID_2", LayerLoadType.PRIOR_PRELOAD, 4000, 3));
                layer.setConfigId("e993198a8bb44c36");
            }
            return layer;
        }

        if (AdPlacementIds.NO_LAYER_PLACEMENT_05.equalsIgnoreCase(placement) ||
                AdPlacementIds.NO_LAYER_PLACEMENT_06.equalsIgnoreCase(placement)) {
            return layer;
        }

        if (AdPlacementIds.NO_LAYER_PLACEMENT_07.equalsIgnoreCase(placement)) {
            return layer;
        }

        // Unlike the first three network placements, MOPUB_LAYER_PLACEMENT_3, 4 and 5 add their
        // two items without a region check.
        if (AdPlacementIds.MOPUB_LAYER_PLACEMENT_3.equalsIgnoreCase(placement)) {
            layer.items.add(new com.talnero.ads.layer.LayerItem("ad:mopub_MOPUB_AD_UNIT_ID_3", LayerLoadType.PRIOR_PRELOAD, 0, 1));
            layer.items.add(new com.talnero.ads.layer.LayerItem("ad:admob_ca-app-pub-XXXXXXXXXXXXXXXX/ADMOB_AD_UNIT_ID_3", LayerLoadType.PRIOR_PRELOAD, 3500, 2));
            layer.setConfigId("837d335b9d109141");
            return layer;
        }

        if (AdPlacementIds.MOPUB_LAYER_PLACEMENT_4.equalsIgnoreCase(placement)) {
            layer.items.add(new com.talnero.ads.layer.LayerItem("ad:mopub_MOPUB_AD_UNIT_ID_4", LayerLoadType.PRIOR_PRELOAD, 0, 1));
            layer.items.add(new com.talnero.ads.layer.LayerItem("ad:admob_ca-app-pub-XXXXXXXXXXXXXXXX/ADMOB_AD_UNIT_ID_4", LayerLoadType.PRIOR_PRELOAD, 3500, 2));
            layer.setConfigId("1dc021ee590d17b7");
            return layer;
        }

        if (AdPlacementIds.NO_LAYER_PLACEMENT_08.equalsIgnoreCase(placement)) {
            return layer;
        }

        if (AdPlacementIds.MOPUB_LAYER_PLACEMENT_5.equalsIgnoreCase(placement)) {
            layer.items.add(new com.talnero.ads.layer.LayerItem("ad:mopub_MOPUB_AD_UNIT_ID_5", LayerLoadType.PRIOR_PRELOAD, 0, 1));
            layer.items.add(new com.talnero.ads.layer.LayerItem("ad:admob_ca-app-pub-XXXXXXXXXXXXXXXX/ADMOB_AD_UNIT_ID_5", LayerLoadType.PRIOR_PRELOAD, 3500, 2));
            layer.setConfigId("088757f870e0e3de");
            return layer;
        }

        // This branch and the ADSHONOR_272 and ADSHONOR_P_408 branches use two items of one
        // network prefix, the second with 2500 rather than the 3500 or 4000 used above.
        if (AdPlacementIds.ADSHONOR_391_PLACEMENT.equalsIgnoreCase(placement)) {
            if (!CountryCodeProvider.isRestrictedRegion()) {
                layer.items.add(new com.talnero.ads.layer.LayerItem("ad:admob_i_ca-app-pub-XXXXXXXXXXXXXXXX/ADMOB_AD_UNIT_ID_6", LayerLoadType.PRIOR_PRELOAD, 0, 1));
                layer.items.add(new com.talnero.ads.layer.LayerItem("ad:admob_i_ca-app-pub-XXXXXXXXXXXXXXXX/ADMOB_AD_UNIT_ID_7", LayerLoadType.PRIOR_PRELOAD, 2500, 2));
                layer.setConfigId("e85716b5ef1a7916");
            }
            return layer;
        }

        if (AdPlacementIds.NO_LAYER_PLACEMENT_09.equalsIgnoreCase(placement)) {
            return layer;
        }

        if (AdPlacementIds.ADSHONOR_272_PLACEMENT.equalsIgnoreCase(placement)) {
            if (!CountryCodeProvider.isRestrictedRegion()) {
                layer.items.add(new com.talnero.ads.layer.LayerItem("ad:admob_p_ca-app-pub-XXXXXXXXXXXXXXXX/ADMOB_AD_UNIT_ID_8", LayerLoadType.PRIOR_PRELOAD, 0, 1));
                layer.items.add(new com.talnero.ads.layer.LayerItem("ad:admob_p_ca-app-pub-XXXXXXXXXXXXXXXX/ADMOB_AD_UNIT_ID_9", LayerLoadType.PRIOR_PRELOAD, 2500, 2));
                layer.setConfigId("07b88eb714c372d6");
            }
            return layer;
        }

        if (AdPlacementIds.NO_LAYER_PLACEMENT_10.equalsIgnoreCase(placement)) {
            return layer;
        }

        if(AdPlacementIds.NO_LAYER_PLACEMENT_11.equalsIgnoreCase(placement) ||
                AdPlacementIds.NO_LAYER_PLACEMENT_12.equalsIgnoreCase(placement)){
            return layer;
        }

        if (AdPlacementIds.NO_LAYER_PLACEMENT_13.equalsIgnoreCase(placement)) {
            return layer;
        }

        if (AdPlacementIds.ADSHONOR_P_408_PLACEMENT.equalsIgnoreCase(placement)) {
            if (!CountryCodeProvider.isRestrictedRegion()) {
                layer.items.add(new com.talnero.ads.layer.LayerItem("ad:admob_p_ca-app-pub-XXXXXXXXXXXXXXXX/ADMOB_AD_UNIT_ID_10", LayerLoadType.PRIOR_PRELOAD, 0, 1));
                layer.items.add(new com.talnero.ads.layer.LayerItem("ad:admob_p_ca-app-pub-XXXXXXXXXXXXXXXX/ADMOB_AD_UNIT_ID_11", LayerLoadType.PRIOR_PRELOAD, 2500, 2));
                layer.setConfigId("930f97bb071dd09d");
            }
            return layer;
        }

        // Placements such as ADSHONOR_P_360 or ADSHONOR_413 get an empty preload layer here while
        // buildAdshonorLayer gives them an "ad:adshonor_" item, so their content comes only from
        // that table.
        if(AdPlacementIds.ADSHONOR_P_360_PLACEMENT.equalsIgnoreCase(placement)){
            return layer;
        }

        if(AdPlacementIds.ADSHONOR_413_PLACEMENT.equalsIgnoreCase(placement)){
            return layer;
        }
        if(AdPlacementIds.NO_LAYER_PLACEMENT_14.equalsIgnoreCase(placement)){
            return layer;
        }
        if(AdPlacementIds.NO_LAYER_PLACEMENT_15.equalsIgnoreCase(placement)){
            return layer;
        }
        if(AdPlacementIds.NO_LAYER_PLACEMENT_16.equalsIgnoreCase(placement)){
            return layer;
        }
        if(AdPlacementIds.NO_LAYER_PLACEMENT_17.equalsIgnoreCase(placement)){
            return layer;
        }
        if(AdPlacementIds.NO_LAYER_PLACEMENT_18.equalsIgnoreCase(placement)){
            return layer;
        }
        if(AdPlacementIds.NO_LAYER_PLACEMENT_19.equalsIgnoreCase(placement)){
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_20.equalsIgnoreCase(placement)) {
            return layer;
        }

        if (AdPlacementIds.NO_LAYER_PLACEMENT_21.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_22.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_23.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_24.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.ADSHONOR_414_PLACEMENT.equalsIgnoreCase(placement)) {
            return layer;
        }

        if (AdPlacementIds.NO_LAYER_PLACEMENT_25.equalsIgnoreCase(placement)) {
            return layer;
        }

        if (AdPlacementIds.NO_LAYER_PLACEMENT_26.equalsIgnoreCase(placement)) {
            return layer;
        }

        if (AdPlacementIds.NO_LAYER_PLACEMENT_27.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_28.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_29.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_30.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_31.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_32.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_33.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_34.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_35.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_36.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_37.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.ADSHONOR_411_PLACEMENT.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.ADSHONOR_412_PLACEMENT.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_38.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_39.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_40.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_41.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_42.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_43.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_44.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_45.equalsIgnoreCase(placement)) {
            return layer;
        }

        if (AdPlacementIds.NO_LAYER_PLACEMENT_46.equalsIgnoreCase(placement)) {
            return layer;
        }

        if (AdPlacementIds.NO_LAYER_PLACEMENT_47.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_48.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_49.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_50.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_51.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_52.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.ADSHONOR_399_PLACEMENT.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.ADSHONOR_415_PLACEMENT.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.ADSHONOR_390_PLACEMENT.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_53.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_54.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_55.equalsIgnoreCase(placement)) {
            return layer;
        }

        if (AdPlacementIds.NO_LAYER_PLACEMENT_56.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_57.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_58.equalsIgnoreCase(placement)) {
            return layer;
        }

        if (AdPlacementIds.NO_LAYER_PLACEMENT_59.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_60.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_61.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_62.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_63.equalsIgnoreCase(placement)) {
            return layer;
        }

        // Pattern match, not an id constant: any placement starting with "ad:layer_p_" and ending
        // in "gti" (case-sensitive here, unlike the equalsIgnoreCase checks) gets these three
        // items and no config id. It runs after all exact ids, so a listed id that also fits the
        // pattern keeps its own branch.
        if(placement.startsWith("ad:layer_p_")&&placement.endsWith("gti")){
            layer.items.add(new com.talnero.ads.layer.LayerItem("ad:fbitl_FB_APP_ID_FB_PLACEMENT_ID_3", LayerLoadType.PRIOR_PRELOAD, 0, 1));
            layer.items.add(new com.talnero.ads.layer.LayerItem("ad:mopubitl_MOPUB_AD_UNIT_ID_6", LayerLoadType.PRIOR_PRELOAD, 2500, 2));
            layer.items.add(new com.talnero.ads.layer.LayerItem("ad:admobitl_ca-app-pub-XXXXXXXXXXXXXXXX/ADMOB_AD_UNIT_ID_12", LayerLoadType.PRIOR_PRELOAD, 2500, 3));
            return layer;
        }
        // Same prefix with a "gtr" ending; both items carry 2500 and, as in the "gti" branch, no
        // config id is set.
        if(placement.startsWith("ad:layer_p_")&&placement.endsWith("gtr")){
            layer.items.add(new com.talnero.ads.layer.LayerItem("ad:mopubrwd_MOPUB_AD_UNIT_ID_7", LayerLoadType.PRIOR_PRELOAD, 2500, 1));
            layer.items.add(new com.talnero.ads.layer.LayerItem("ad:admobrwd_ca-app-pub-3940256099942544/5224354917", LayerLoadType.PRIOR_PRELOAD, 2500, 2));
            return layer;
        }
        if(AdPlacementIds.ADSHONOR_541_PLACEMENT.equalsIgnoreCase(placement)){
            return layer;
        }
        if(AdPlacementIds.NO_LAYER_PLACEMENT_64.equalsIgnoreCase(placement)){
            return layer;
        }

        if(AdPlacementIds.NO_LAYER_PLACEMENT_65.equalsIgnoreCase(placement)){
            return layer;
        }

        // Any placement not matched above, including unlisted ids that only differ from a pattern
        // in case, ends with an empty layer.
        return newEmptyLayer();
    }

    /**
     * Returns false when the ADSHONOR_272 layer from getLayer is null or empty. Otherwise it scans
     * the items: a "sharemob" or "adshonor" source whose parsed id has CPT priority returns true
     * at once, and any other source marks a main ad. The result is false only when no CPT item is
     * found and at least one main ad is seen.
     */
    @Override
    public boolean hasCptAdInLayer() {
        AdSlot layer = getLayer(AdPlacementIds.ADSHONOR_272_PLACEMENT);
        if (layer == null || layer.getItemCount() == 0) {
            return false;
        }

        boolean find = false;

        boolean hasMainAd = false;
        for (com.talnero.ads.layer.LayerItem adLayerItem : layer.items) {
            // The AdItem attached under "ad_info" is preferred; when absent one is rebuilt from
            // the item's adId, and items that yield no AdItem are skipped without counting as a
            // main ad.
            AdItem adItem = (AdItem) adLayerItem.getExtra("ad_info");
            if (adItem == null) {
                adItem = AdListCleaner.createAdItem(adLayerItem.adId);
            }
            if (adItem == null) {
                continue;
            }

            // Example: items [admob, adshonor non-CPT] give hasMainAd true and find false, so
            // false; items [adshonor non-CPT] alone give true; an adshonor CPT item anywhere
            // before a break gives true.
            if (adItem.source.startsWith("sharemob") || adItem.source.startsWith("adshonor")) {
                Pair<String, String> adNwOriginId = UrlUtils.parseFeedPair(adLayerItem.adId);
                // The priority is looked up by the second element of the parsed pair; a null pair
                // counts neither as CPT nor as a main ad.
                if (adNwOriginId != null && com.talnero.ads.sharemob.ShareMobHelper.getPriority(adNwOriginId.second) == Ad.Priority.CPT) {
                    find = true;
                    break;
                }
            } else {
                hasMainAd = true;
            }
        }

        // Falls to true also when every item was skipped or was a non-CPT sharemob or adshonor
        // item.
        if (!find && hasMainAd) {
            return false;
        }

        return true;
    }

    /**
     * Swaps an ad id for the one mapped to its origin id in "ad_ids_config". The argument is
     * returned unchanged when the config is empty, the key is missing, the JSON is bad or the
     * mapped value fails isAdIdValid.
     */
    @Override
    public String getRetargetAdId(String originId) {
        String config = CloudConfig.getString(ContextHolder.getContext(), "ad_ids_config");
        String retargetId = originId;
        if (!TextUtils.isEmpty(config)) {
            try {
                // The lookup key is the origin id, but each fallback returns the full argument,
                // not that origin id.
                String key = UrlUtils.getOriginId(originId);
                JSONObject ids = new JSONObject(config);
                retargetId = ids.optString(key, originId);
                // Example: if the origin id is K and the config holds {"K": "ad:Y"}, the result is
                // "ad:Y"; with {"K": "Y"} or {"K": ""} the argument is returned instead.
                if (!isAdIdValid(retargetId)) {
                    retargetId = originId;
                }
            } catch (Exception e) {
                // ignored
            }
        }

        Logger.info("AdConfigImpl", "#getRetargetAdId originAdId = " + originId + " retargetAdId = " + retargetId);

        return retargetId;
    }


    /**
     * Second table: for each listed adshonor placement it builds one "ad:adshonor_" item built
     * with true and 1; listed network-only and no-layer placements get an empty layer. Matching is
     * case-insensitive and the first match returns; this builder has no region check.
     */
    @Override
    protected AdSlot buildAdshonorLayer(String placement) {
        if (TextUtils.isEmpty(placement)) {
            return newEmptyLayer();
        }
        AdSlot layer = new AdSlot();

        // The ADSHONOR_404, 391, 272 and P_408 placements get both this single item and the
        // network items of buildPreloadLayer.
        if (AdPlacementIds.ADSHONOR_404_PLACEMENT.equalsIgnoreCase(placement)) {
            layer.items.add(new com.talnero.ads.layer.LayerItem("ad:adshonor_404", true, 1));
            return layer;
        }

        if (AdPlacementIds.MOPUB_LAYER_PLACEMENT_1.equalsIgnoreCase(placement)) {
            return layer;
        }

        if (AdPlacementIds.MOPUB_LAYER_PLACEMENT_2.equalsIgnoreCase(placement)) {
            return layer;
        }

        if (AdPlacementIds.MOPUB_LAYER_PLACEMENT_3.equalsIgnoreCase(placement)) {
            return layer;
        }

        if (AdPlacementIds.MOPUB_LAYER_PLACEMENT_4.equalsIgnoreCase(placement)) {
            return layer;
        }

        if (AdPlacementIds.NO_LAYER_PLACEMENT_08.equalsIgnoreCase(placement)) {
            return layer;
        }

        if (AdPlacementIds.MOPUB_LAYER_PLACEMENT_5.equalsIgnoreCase(placement)) {
            return layer;
        }

        if (AdPlacementIds.ADSHONOR_391_PLACEMENT.equalsIgnoreCase(placement)) {
            layer.items.add(new com.talnero.ads.layer.LayerItem("ad:adshonor_391", true, 1));
            return layer;
        }

        if (AdPlacementIds.ADSHONOR_272_PLACEMENT.equalsIgnoreCase(placement)) {
            layer.items.add(new com.talnero.ads.layer.LayerItem("ad:adshonor_272", true, 1));
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_10.equalsIgnoreCase(placement)) {
            return layer;
        }

        if (AdPlacementIds.ADSHONOR_P_408_PLACEMENT.equalsIgnoreCase(placement)) {
            layer.items.add(new com.talnero.ads.layer.LayerItem("ad:adshonor_p_408", true, 1));
            return layer;
        }

        if (AdPlacementIds.ADSHONOR_411_PLACEMENT.equalsIgnoreCase(placement)) {
            layer.items.add(new com.talnero.ads.layer.LayerItem("ad:adshonor_411", true, 1));
            return layer;
        }

        if (AdPlacementIds.ADSHONOR_412_PLACEMENT.equalsIgnoreCase(placement)) {
            layer.items.add(new com.talnero.ads.layer.LayerItem("ad:adshonor_412", true, 1));
            return layer;
        }
        if (AdPlacementIds.ADSHONOR_P_360_PLACEMENT.equalsIgnoreCase(placement)) {
            layer.items.add(new com.talnero.ads.layer.LayerItem("ad:adshonor_p_360", true, 1));
            return layer;
        }

        if (AdPlacementIds.ADSHONOR_413_PLACEMENT.equalsIgnoreCase(placement)) {
            layer.items.add(new com.talnero.ads.layer.LayerItem("ad:adshonor_413", true, 1));
            return layer;
        }

        if (AdPlacementIds.NO_LAYER_PLACEMENT_19.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_20.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_21.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_22.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_23.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_24.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.ADSHONOR_414_PLACEMENT.equalsIgnoreCase(placement)) {
            layer.items.add(new com.talnero.ads.layer.LayerItem("ad:adshonor_414", true, 1));
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_31.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_49.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_51.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.NO_LAYER_PLACEMENT_52.equalsIgnoreCase(placement)) {
            return layer;
        }
        if (AdPlacementIds.ADSHONOR_415_PLACEMENT.equalsIgnoreCase(placement)) {
            layer.items.add(new com.talnero.ads.layer.LayerItem("ad:adshonor_415", true, 1));
            return layer;
        }

        if (AdPlacementIds.ADSHONOR_468_PLACEMENT.equalsIgnoreCase(placement)) {
            layer.items.add(new com.talnero.ads.layer.LayerItem("ad:adshonor_468", true, 1));
            return layer;
        }

        if(AdPlacementIds.ADSHONOR_439_PLACEMENT.equalsIgnoreCase(placement)){
            layer.items.add(new com.talnero.ads.layer.LayerItem("ad:adshonor_439", true, 1));
            return layer;
        }
        // Two placement ids share one item, so ADSHONOR_390_EXTRA loads the same "ad:adshonor_390"
        // entry as ADSHONOR_390.
        if(AdPlacementIds.ADSHONOR_390_PLACEMENT.equalsIgnoreCase(placement)||AdPlacementIds.ADSHONOR_390_EXTRA_PLACEMENT.equalsIgnoreCase(placement)){
            layer.items.add(new com.talnero.ads.layer.LayerItem("ad:adshonor_390", true, 1));
            return layer;
        }
        if(AdPlacementIds.ADSHONOR_353_PLACEMENT.equalsIgnoreCase(placement)){
            layer.items.add(new com.talnero.ads.layer.LayerItem("ad:adshonor_353", true, 1));
            return layer;
        }
        if(AdPlacementIds.ADSHONOR_399_PLACEMENT.equalsIgnoreCase(placement)){
            layer.items.add(new com.talnero.ads.layer.LayerItem("ad:adshonor_399", true, 1));
            return layer;
        }
        if(AdPlacementIds.ADSHONOR_453_PLACEMENT.equalsIgnoreCase(placement)){
            layer.items.add(new com.talnero.ads.layer.LayerItem("ad:adshonor_453", true, 1));
            return layer;
        }

        if(AdPlacementIds.ADSHONOR_477_PLACEMENT.equalsIgnoreCase(placement)){
            layer.items.add(new com.talnero.ads.layer.LayerItem("ad:adshonor_477", true, 1));
            return layer;
        }
        if(AdPlacementIds.ADSHONOR_546_PLACEMENT.equalsIgnoreCase(placement)){
            layer.items.add(new com.talnero.ads.layer.LayerItem("ad:adshonor_546", true, 1));
            return layer;
        }

        if(AdPlacementIds.NO_LAYER_PLACEMENT_15.equalsIgnoreCase(placement)){
            return layer;
        }
        if(AdPlacementIds.NO_LAYER_PLACEMENT_16.equalsIgnoreCase(placement)){
            return layer;
        }
        if(AdPlacementIds.NO_LAYER_PLACEMENT_17.equalsIgnoreCase(placement)){
            return layer;
        }
        if(AdPlacementIds.NO_LAYER_PLACEMENT_18.equalsIgnoreCase(placement)){
            return layer;
        }
        if(AdPlacementIds.ADSHONOR_541_PLACEMENT.equalsIgnoreCase(placement)){
            layer.items.add(new com.talnero.ads.layer.LayerItem("ad:adshonor_541", true, 1));
            return layer;
        }
        if(AdPlacementIds.ADSHONOR_542_PLACEMENT.equalsIgnoreCase(placement)){
            layer.items.add(new com.talnero.ads.layer.LayerItem("ad:adshonor_542", true, 1));
            return layer;
        }
        // Unlisted placements, including the "ad:layer_p_" patterns handled by buildPreloadLayer,
        // get no adshonor item.
        return newEmptyLayer();
    }

    /**
     * Reads a JSON array of placement ids from the given key of "ad_preload_config", registering
     * each with AdPlacementIds before adding it. An empty config or missing key gives an empty
     * list; on a thrown exception the ids already read stay in the list and stay registered.
     */
    private static List<String> loadPreloadAdIds(String preloadKey) {
        List<String> ret = new ArrayList<>();

        try {
            String config = CloudConfig.getString(ContextHolder.getContext(), "ad_preload_config");
            if (TextUtils.isEmpty(config)) {
                return ret;
            }

            JSONObject json = new JSONObject(config);
            if (json.has(preloadKey)) {
                // getJSONArray throws when the value is not an array, which the catch turns into
                // an empty result.
                JSONArray adIdsJson = json.getJSONArray(preloadKey);
                for (int i = 0; i < adIdsJson.length(); i++) {
                    String placement = adIdsJson.getString(i);
                    // Registration happens on every call, so repeated calls pass the same ids to
                    // register again.
                    AdPlacementIds.register(placement);
                    ret.add(placement);
                }
            }

        } catch (Exception e) {
            // ignored
        }

        return ret;
    }

    /**
     * Valid means non-empty and starting with the case-sensitive prefix "ad:"; getRetargetAdId
     * uses it to reject mapped values such as "" or "AD:x".
     */
    private static boolean isAdIdValid(String adId) {
        if (TextUtils.isEmpty(adId)) {
            return false;
        }
        if (!adId.startsWith("ad:")) {
            return false;
        }

        return true;
    }

    /**
     * Reads the "flash" array of "ad_preload_config" through loadPreloadAdIds, so the returned ids
     * are also registered.
     */
    public static List<String> getFlashAdIds() {
        return loadPreloadAdIds("flash");
    }

    /**
     * Only an AdInfo with a non-empty adId is resolved; any other AdItem, or an AdInfo without an
     * id, yields the empty string.
     */
    @Override
    public String resolveAdId(AdItem adItem) {
        if (adItem instanceof AdInfo) {
            AdInfo info = (AdInfo) adItem;

            if (!TextUtils.isEmpty(info.adId)) {
                String originId = UrlUtils.getOriginId(info.adId);
                // The flavor check picks the resolver on every call, and both resolvers receive
                // the origin id rather than the raw adId.
                return com.talnero.ads.utils.FlavorUtils.isAltFlavor() ? AdIdResolver.resolveAlternate(originId) : AdIdResolver.resolveDefault(originId);
            }
        }
        return "";
    }

    /**
     * Same path as getFlashAdIds but for the "main_home" array of "ad_preload_config".
     */
    public static List<String> getMainHomeAdIds() {
        return loadPreloadAdIds("main_home");
    }

    /**
     * Delegates to BaseAdConfig, so the result matches the inherited behavior exactly.
     */
    @Override
    public Set<String> getLoadedKeys() {
        return super.getLoadedKeys();
    }
}
