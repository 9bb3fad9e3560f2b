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
    /** The ad that brought this one, and where and how its app's file was installed; kept among the extras. */
    public String parentAdId;
    public String installPath;
    public long installSize;
    public int installFlag;
    public long installTime;
    public int installStatus;
    /** The CPI terms of the ad's app, where the ad sends them; null otherwise. */
    public CpiInfo cpiInfo;

    /** Whether the ad's app installs as soon as it is received, and when its record was made. */
    public static class CpiInfo {
        public boolean autoInstall;
        public long recordMillis;
    }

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

    /** Keeps value under key among the extras. */
    public void setExtra(String key, String value) {
        extras = CPIReportInfo.withExtra(extras, key, value);
    }

    /** The extra value under key, as getExtra gives it. */
    public String getField(String key) {
        return getExtra(key);
    }
}
