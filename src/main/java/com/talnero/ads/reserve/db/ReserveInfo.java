package com.talnero.ads.reserve.db;

import com.talnero.ads.ContextHolder;
import com.talnero.core.utils.PackageUtils;

import org.json.JSONObject;

/**
 * A reservation of an app that an ad announces before its release.
 */
public class ReserveInfo {
    public enum AppStatus {
        NO_RELEASED, RELEASED_WAITING_DOWNLOAD, DOWNLOADING, NO_STORAGE, INSTALLED, MINI_SITE
    }

    /** The row of the reservation store; 0 until it is first stored. */
    public long recordId;
    public String businessId;
    public String packageName;
    public AppStatus status = AppStatus.NO_RELEASED;
    public boolean booked;
    public long releaseTime;
    /** Where the reservation was made. */
    public String portal;
    /** Where the app's APK is downloaded from once it is out. */
    public String downloadUrl;
    /** The app's store page, for a reservation with no APK or whose APK host is blocked. */
    public String gpUrl;
    /** The campaign id that the reservation server knows the app by. */
    public String cid;
    /** The advertiser's tracking URLs, comma-separated. */
    public String advertiserTracker;
    /** The ad's click URL and id, under which the final URL of the app is kept. */
    public String clickUrl;
    public String adId;
    /** The reservation's kind, where it came from and its placement. */
    public String type;
    public String source;
    public String placement;
    /** The app as the reservation server describes it; size in bytes. */
    public long size;
    public String productName;
    public String productIcon;
    public String productId;
    /** When the release is checked again (ms). */
    public long nextCheckTime;
    /** Whether the download never goes to the app store. */
    public boolean skipGp;
    /** The ad's other values (its request ids, the device ids, the CPI parameters, ...). */
    public JSONObject extras = new JSONObject();

    public ReserveInfo() {
    }

    /**
     * A reservation from an ad's business JSON: a minisite entry is not booked; otherwise an
     * installed app is INSTALLED, and one not out yet NO_RELEASED.
     */
    public ReserveInfo(String json, String portal, boolean miniSite) {
        JSONObject business = parse(json);
        this.businessId = business.optString("business_id");
        this.packageName = business.optString("package_name");
        this.releaseTime = business.optLong("release_time");
        this.downloadUrl = business.optString("download_url");
        this.gpUrl = business.optString("gp_url");
        this.cid = business.optString("cid");
        this.advertiserTracker = business.optString("advertiser_tracker");
        this.clickUrl = business.optString("click_url");
        this.adId = business.optString("ad_id");
        this.type = business.optString("type");
        this.source = business.optString("source");
        this.placement = business.optString("placement");
        this.skipGp = business.optBoolean("skip_gp");
        this.nextCheckTime = releaseTime;
        JSONObject extra = business.optJSONObject("extra");
        if (extra != null) {
            this.extras = extra;
        }
        this.portal = portal;
        this.booked = !miniSite;
        if (miniSite) {
            status = AppStatus.MINI_SITE;
        } else if (PackageUtils.isAppInstalled(ContextHolder.getContext(), packageName)) {
            status = AppStatus.INSTALLED;
        } else if (releaseTime > System.currentTimeMillis()) {
            status = AppStatus.NO_RELEASED;
        } else {
            status = AppStatus.RELEASED_WAITING_DOWNLOAD;
        }
    }

    /** The ad's value under key; empty if it has none. */
    public String getExtra(String key) {
        return extras.optString(key);
    }

    public int getExtra(String key, int defaultValue) {
        return extras.optInt(key, defaultValue);
    }

    /** How long after the release the download starts, in seconds (the ad's "delay_time"). */
    public long getDelayTime() {
        return extras.optLong("delay_time");
    }

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
