/*
 * Resolves ad slot ids once, when the class is initialized, by looking up each default id in a
 * JSON override map stored under "ad_ids_config". An override is used only if it is non-empty and
 * begins with "ad:"; otherwise, or on any error, the default stands.
 */
package com.talnero.ads;

import android.text.TextUtils;

import com.talnero.ads.utils.FlavorUtils;
import com.talnero.ads.utils.KeyUtils;

import funu.ConfigStore;

import org.json.JSONObject;

public class AdSlotIds {
    public static final String popupId = resolveAdId("ad:layer_p_wpopup");
    public static final String tipId = resolveAdId("ad:layer_p_wtip");
    /**
     * Five slots choose an "f" or "w" name by build flavor before resolution.
     */
    public static final String splashId = resolveAdId("ad:layer_p_" + (FlavorUtils.isAltFlavor() ? "fsplash" : "wsplash"));
    public static final String hbId = resolveAdId("ad:layer_p_" + (FlavorUtils.isAltFlavor() ? "fhb" : "whb"));
    public static final String n1Id = resolveAdId("ad:layer_p_" + (FlavorUtils.isAltFlavor() ? "fn1" : "wn1"));
    public static final String imp2Id = resolveAdId("ad:layer_p_" + (FlavorUtils.isAltFlavor() ? "fimp2" : "wimp2"));
    public static final String ppId = resolveAdId("ad:layer_p_" + (FlavorUtils.isAltFlavor() ? "fpp" : "wpp"));
    public static final String homeFeedcardId = resolveAdId("ad:layer_p_whome_feedcard1");
    public static final String recommendFeedcardId = resolveAdId("ad:layer_p_wrecommend_feedcard1");

    public static String resolveAdId(String adId) {
        try {
            String string = ConfigStore.getString(ContextHolder.getContext(), "ad_ids_config");
            if (TextUtils.isEmpty(string)) {
                return adId;
            }
            // The JSON key is derived from the id rather than being the id itself; a missing key
            // yields the default through optString.
            String key = KeyUtils.toConfigKey(adId);
            String optString = new JSONObject(string).optString(key, adId);
            if (isAdId(optString)) {
                return optString;
            }
            return adId;
        } catch (Exception unused) {
            return adId;
        }
    }

    private static boolean isAdId(String value) {
        if (!TextUtils.isEmpty(value) && value.startsWith("ad:")) {
            return true;
        }
        return false;
    }
}
