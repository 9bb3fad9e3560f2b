package com.talnero.ads.db;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The CPI report of one app that an ad brings: where it was downloaded from, how far it got and
 * the report's extra values (a JSON object of strings).
 */
public class CPIReportInfo {
    /** The stages of an ad app's install, in their order; a report keeps the stage it reached. */
    public enum CpiStatus {
        IMPRESSION, CLICK, ADD_DOWNLOAD_LIST, START_DOWNLOAD, DOWNLOAD_SUCCESS, NO_ACTIVE;

        public int toInt() {
            return ordinal();
        }
    }

    /**
     * The tracking of the reports, by download URL (by package without one): -2 for a report that
     * the client tracks itself (a store's link, {@code CpiTrackTask}), which the server-to-server
     * track skips.
     */
    public static final Map<String, Integer> statusMap = new ConcurrentHashMap<>();

    /** The tracking of the report under key (see {@link #statusMap}); 0 if it has none. */
    public static int getReportStatus(String key) {
        Integer status = key == null ? null : statusMap.get(key);
        return status == null ? 0 : status;
    }

    /** The kind of the report's link under key: -2 for a store's link (see {@link #statusMap}). */
    public static int getUrlType(String key) {
        return getReportStatus(key);
    }

    /** The reports that the downloads' progress read last, by item id (by package without one). */
    public static final Map<String, CPIReportInfo> cache = new ConcurrentHashMap<>();

    public String packageName;
    public String downloadUrl;
    public String appName;
    public int versionCode;
    public String versionName;
    public String adId;
    public String campaignId;
    public String recordId;
    public String type;
    public String portal;
    public int status;
    public int cpiStatus;
    public long createTime;
    public long updateTime;
    public String trackData;
    public String extras;
    /** How the app's download was reached; 3 always has its server-to-server track sent. */
    public int connectType;
    /** Whether the downloaded app installs by itself, and its size; kept among the extras. */
    public boolean autoStart;
    public long fileSize;
    /** The other files of an offline ad's download, their URLs comma-separated; kept among the extras. */
    public String params;
    /** Where the app's install is reported for the ad; kept among the extras. */
    public String reportUrl;

    /** The extra value under key; null if the report has none. */
    public String getExtra(String key) {
        try {
            return extras == null ? null : new JSONObject(extras).optString(key, null);
        } catch (JSONException e) {
            return null;
        }
    }

    /** The extra value under key, as getExtra gives it. */
    public String getField(String key) {
        return getExtra(key);
    }

    /** The extra value under key as a number; defaultValue if it is absent or not a number. */
    public int getIntExtra(String key, int defaultValue) {
        try {
            String value = getExtra(key);
            return value == null ? defaultValue : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** Keeps value under key among the extras. */
    public void putExtra(String key, String value) {
        extras = withExtra(extras, key, value);
    }

    /** The extras (a JSON object of strings, or null) with value kept under key. */
    static String withExtra(String extras, String key, String value) {
        JSONObject json;
        try {
            json = extras == null ? new JSONObject() : new JSONObject(extras);
        } catch (JSONException e) {
            json = new JSONObject();
        }
        try {
            return json.put(key, value).toString();
        } catch (JSONException ignored) {
            return extras;
        }
    }

    /** The kind of promotion that brought the app (18: an app found installed by the scan). */
    public int promotionType;
}
