package com.talnero.ads.db;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stored record of an ad's app download: the ad and the package it installs, with the ad's
 * extra values (a JSON object of strings, such as "isOfflineAd").
 */
public class AdRecord {
    public String adId;
    public String pkgName;
    public String extras;

    /** The extra value under key; null if the record has none. */
    public String getExtra(String key) {
        if (extras == null) {
            return null;
        }
        try {
            return new JSONObject(extras).optString(key, null);
        } catch (JSONException e) {
            return null;
        }
    }
}
