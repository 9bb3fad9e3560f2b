package com.talnero.ads.db;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored record of an ad's app download: the ad and the package it installs, with the ad's
 * extra values (a JSON object of strings, such as "isOfflineAd").
 */
public class AdRecord {
    public String adId;
    public String pkgName;
    public String extras;
    /** When the record was kept (ms); 0 when not known. */
    public Long timestamp = 0L;
    /** The delay config that the ad gave its install report; null if none. */
    public AdDelayConfig delayConfig;
    /** The ad's tracking (click) URLs, first the one its referrer is read from. */
    public List<String> urls = new ArrayList<>();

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
