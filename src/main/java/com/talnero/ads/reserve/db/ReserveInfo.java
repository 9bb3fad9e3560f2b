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

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
