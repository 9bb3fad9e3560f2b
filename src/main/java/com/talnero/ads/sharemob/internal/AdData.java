package com.talnero.ads.sharemob.internal;

import com.talnero.ads.sharemob.TrackType;

import funu.TrackReporter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad of the app's own ad network, as the ad server sends it: its ids, creative, landing page
 * and the counts its card shows.
 */
public class AdData implements AppInfo {
    private final JSONObject json;

    public AdData(JSONObject json) {
        this.json = json;
    }

    public String getAdId() {
        return json.optString("ad_id");
    }

    public String getPlacementId() {
        return json.optString("placement_id");
    }

    public String getCreativeId() {
        return json.optString("creative_id");
    }

    /** The card style: "icon", "grade" or empty for the plain card. */
    public String getStyle() {
        return json.optString("style");
    }

    public int getIconType() {
        return json.optInt("icon_type");
    }

    public int getInstallCount() {
        return json.optInt("install_count");
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getDescription() {
        return json.optString("description");
    }

    /** The text of the ad's button. */
    public String getButtonText() {
        return json.optString("button_text");
    }

    /** What the ad is made for: "splash", "native", "banner", "interstitial" or "rewarded". */
    public String getAdFormat() {
        return json.optString("format");
    }

    /** The addresses to call when the ad is shown. */
    public List<String> getImpressionTrackUrls() {
        return strings(json.optJSONArray("imp_track_urls"));
    }

    /** The addresses to call when the ad is clicked. */
    public List<String> getClickTrackUrls() {
        return strings(json.optJSONArray("click_track_urls"));
    }

    private static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    /** The ad wall the ad belongs to; 0 for none. Its badge and icon tell the two apart. */
    public int getAdWall() {
        return json.optInt("ad_wall");
    }

    /** Whether the ad is shown with the ad logo beside it ("show_ad_logo", by default true). */
    public boolean showAdLogo() {
        return json.optBoolean("show_ad_logo", true);
    }

    public String getImageUrl() {
        return json.optString("image_url");
    }

    /** Whether the landing's retain dialog may show another ad beside this one ("land_ad_enabled"). */
    public boolean isLandAdEnabled() {
        return json.optBoolean("land_ad_enabled");
    }

    /** The ad's video, which the flash ad plays; empty for an image ad. */
    public String getVideoUrl() {
        return json.optString("video_url");
    }

    /** Where a click on the ad goes: a web page or a store link. */
    public String getActionUrl() {
        return json.optString("action_url");
    }

    /** The length of the ad's video in ms; 0 for an ad with no video. */
    public int getDuration() {
        return json.optInt("duration");
    }

    /** The ad's video (its url and size, as the ad server sends them); null when it has none. */
    public JSONObject getVideoInfo() {
        return json.optJSONObject("video");
    }

    public String getIconUrl() {
        return json.optString("icon_url");
    }

    /** The advertised app's package; empty for an ad that is no app. */
    public String getPackageName() {
        return json.optString("package_name");
    }

    /** Where the advertised app's APK is downloaded from; empty for an ad that is no app. */
    public String getDownloadUrl() {
        return json.optString("download_url");
    }

    public int getVersionCode() {
        return json.optInt("version_code");
    }

    /** The reveal animation of the landing page. */
    public int getAnimationType() {
        return json.optInt("animation_type");
    }

    /** The session of the ad request that brought the ad. */
    public String getSessionId() {
        return json.optString("session_id");
    }

    /** When the ad stops being valid, in ms; 0 for no end. */
    public long getExpireTime() {
        return json.optLong("expire_time");
    }

    /** What the ad does once the network is back: an intent URI; empty for nothing. */
    public String getOfflineAction() {
        return json.optString("offline_action");
    }

    /** The ad's landing page; null when the ad has none. */
    public LandingPage getLandingPage() {
        JSONObject landing = json.optJSONObject("landing_page");
        return landing == null ? null : new LandingPage(landing);
    }

    /** The ad network that the ad came through; null when the ad names none. */
    public AdnetInfo getAdnetInfo() {
        JSONObject adnet = json.optJSONObject("adnet");
        return adnet == null ? null : new AdnetInfo(adnet);
    }

    /** The landing page's state; null when the ad sends none. */
    public LpStatus getLpStatus() {
        JSONObject status = json.optJSONObject("lp_status");
        return status == null ? null : new LpStatus(status);
    }

    /** The business behind the ad, which a reservation is made for; null when the ad names none. */
    public BusinessInfo getBusinessInfo() {
        JSONObject business = json.optJSONObject("business_info");
        return business == null ? null : new BusinessInfo(business);
    }

    /** The ad's video part with its playback; null when the ad sends none. */
    public VideoData getVideoData() {
        JSONObject video = json.optJSONObject("video_data");
        return video == null ? null : new VideoData(video);
    }

    public ExtraData getExtraData() {
        JSONObject extra = json.optJSONObject("extra_data");
        return extra == null ? null : new ExtraData(extra);
    }

    /** The ad's creative: what it draws and how. */
    public CreativeData getCreativeData() {
        return new CreativeData(json);
    }

    /** The ad's rank among the ads of its answer. */
    public int getOrder() {
        return json.optInt("order");
    }

    public void setPlacementId(String placementId) {
        put("placement_id", placementId);
    }

    /** The ad tag of the slot that asked for the ad. */
    public void setAdTag(String adTag) {
        put("ad_tag", adTag);
    }

    /** The ad tag of the slot that shows the ad now. */
    public void setCurrentAdTag(String adTag) {
        put("current_ad_tag", adTag);
    }

    public void setAppId(String appId) {
        put("app_id", appId);
    }

    private void put(String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // a null key only
        }
    }

    /** The ad was seen: its impression trackers are called. */
    public void onImpression() {
        TrackReporter.report(getImpressionTrackUrls(), TrackType.IMPRESSION, getAdId());
    }

    public static class CreativeData {
        private final JSONObject json;

        CreativeData(JSONObject json) {
            this.json = json;
        }

        /** How the creative is drawn: its renderer's key (1, 3 a JS tag, 5). */
        public int getCreativeType() {
            return json.optInt("creative_type");
        }

        /** The script tag of a JS-tag creative, drawn in a web view. */
        public String getJsTag() {
            return json.optString("js_tag");
        }
    }

    public static class BusinessInfo {
        private final JSONObject json;

        BusinessInfo(JSONObject json) {
            this.json = json;
        }

        public String getBusinessId() {
            return json.optString("business_id");
        }

        /** When the app comes out, in ms; 0 for an app that is out. */
        public long getReleaseTime() {
            return json.optLong("release_time");
        }

        public String toJson() {
            return json.toString();
        }
    }

    public static class ExtraData {
        private final JSONObject json;

        ExtraData(JSONObject json) {
            this.json = json;
        }

        public Style getStyle() {
            JSONObject style = json.optJSONObject("style");
            return style == null ? null : new Style(style.optString("style_type"));
        }
    }

    public static class Style {
        /** "8" is the special layout. */
        public final String styleType;

        Style(String styleType) {
            this.styleType = styleType;
        }
    }

    public static class AdnetInfo {
        private final JSONObject json;

        AdnetInfo(JSONObject json) {
            this.json = json;
        }

        public int getAdnetId() {
            return json.optInt("adnet_id");
        }
    }

    public static class LpStatus {
        private final JSONObject json;

        LpStatus(JSONObject json) {
            this.json = json;
        }

        public boolean isAvailable() {
            return json.optBoolean("available");
        }
    }

    /** What an ad's landing page shows besides the ad's own texts: its pictures. */
    public static class LandingPage {
        private final JSONObject json;

        LandingPage(JSONObject json) {
            this.json = json;
        }

        /** The urls of the landing page's pictures, in their order. */
        public List<String> getImageUrls() {
            return strings(json.optJSONArray("images"));
        }

        /** The landing page's video; empty when it shows pictures only. */
        public String getVideoUrl() {
            return json.optString("video_url");
        }
    }
}
