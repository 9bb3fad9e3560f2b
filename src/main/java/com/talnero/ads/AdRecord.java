package com.talnero.ads;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One report of an ad's app for the ad server (a click, a download, an install): its fields by
 * name, as the report's JSON sends them. {@link Builder} makes the install reports of the apps
 * that came in, {@link AdItemBuilder} those of the ads' own items.
 */
public class AdRecord {
    private final JSONObject fields;

    AdRecord(JSONObject fields) {
        this.fields = fields;
    }

    public JSONObject toJson() {
        return fields;
    }

    @Override
    public String toString() {
        return fields.toString();
    }

    /** The fields' store that both builders fill. */
    public abstract static class FieldBuilder {
        final JSONObject fields = new JSONObject();

        final void put(String key, Object value) {
            try {
                fields.put(key, value == null ? JSONObject.NULL : value);
            } catch (JSONException ignored) {
                // keys are never null and values are plain
            }
        }

        public void setPackage(String pkgName, String versionName, int versionCode) {
            put("pkg_name", pkgName);
            put("version_name", versionName);
            put("version_code", versionCode);
        }

        public void setAction(int action) {
            put("action", action);
        }

        public void setStatus(int status) {
            put("status", status);
        }

        public void setReportType(int reportType) {
            put("report_type", reportType);
        }

        public void setInstallTime(long installTime) {
            put("install_time", installTime);
        }

        public AdRecord build() {
            return new AdRecord(fields);
        }
    }

    /** The install report of an app that came in: where it came from and how it got on. */
    public static class Builder extends FieldBuilder {
        public void setDownloadInfo(String downloadUrl, String fakeUrl, long size) {
            put("download_url", downloadUrl);
            put("fake_url", fakeUrl);
            put("size", size);
        }

        public void setAppInfo(String pkgName, String versionName, int versionCode) {
            setPackage(pkgName, versionName, versionCode);
        }

        public void setFlags(int flags) {
            put("flags", flags);
        }

        public void setPortal(int portal) {
            put("portal", portal);
        }

        public void setSubPortal(String subPortal) {
            put("sub_portal", subPortal);
        }

        public void setResult(int result) {
            put("result", result);
        }

        public void setCode(int code) {
            put("code", code);
        }

        public void setBundle(boolean bundle) {
            put("is_bundle", bundle);
        }

        public void setReceiveTime(long receiveTime) {
            put("recv_time", receiveTime);
        }

    }

    /** The report of an ad's item: its ad, app, download and click. */
    public static class AdItemBuilder extends FieldBuilder {
        /** The ad, what it leads to (its download URL or placement) and its extra values. */
        public void setAdInfo(String adId, String target, String extra) {
            put("ad_id", adId);
            put("target", target);
            put("extra", extra);
        }

        public void setPkgType(int pkgType) {
            put("pkg_type", pkgType);
        }

        public void setExtras(String extras) {
            put("extras", extras);
        }

        public void setMode(int mode) {
            put("mode", mode);
        }

        public void setStartFlag(int startFlag) {
            put("start_flag", startFlag);
        }

        public void setTrackData(String trackData) {
            put("track_data", trackData);
        }

        public void setPosition(int position) {
            put("position", position);
        }

        public void setDownloadType(int downloadType) {
            put("download_type", downloadType);
        }

        public void setAppInfo(String appName, String downloadUrl, String adId) {
            put("app_name", appName);
            put("download_url", downloadUrl);
            put("ad_id", adId);
        }

        public void setPromotionType(int promotionType) {
            put("promotion_type", promotionType);
        }

        public void setRetry(boolean retry) {
            put("retry", retry);
        }

        public void setSplitApk(boolean splitApk) {
            put("split_apk", splitApk);
        }

        public void setItemInfo(String itemId, int position, String extra) {
            put("item_id", itemId);
            put("position", position);
            put("item_extra", extra);
        }

        public void setClickCount(int clickCount) {
            put("click_count", clickCount);
        }

        public void setPackageName(String pkgName) {
            put("pkg_name", pkgName);
        }

        public void setSourceType(String sourceType) {
            put("source_type", sourceType);
        }

        public void setRank(int rank) {
            put("rank", rank);
        }

        public void setAutoDownload(int autoDownload) {
            put("auto_download", autoDownload);
        }

        public void setCreativeId(String creativeId) {
            put("creative_id", creativeId);
        }

        public void setRetryCount(int retryCount) {
            put("retry_count", retryCount);
        }

        public void setAdId(String adId) {
            put("ad_id", adId);
        }
    }
}
