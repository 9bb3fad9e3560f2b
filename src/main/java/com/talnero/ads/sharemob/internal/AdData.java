package com.talnero.ads.sharemob.internal;

import com.talnero.ads.sharemob.TrackType;
import com.talnero.ads.sharemob.action.ActionType;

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

    /** The id of the page that asked for the ad. */
    public String getPid() {
        return json.optString("pid");
    }

    /** The id of the request that the ad answered. */
    public String getRid() {
        return json.optString("rid");
    }

    /** The ad's priority settings, null when the server gave none. */
    public JSONObject getPriorityInfo() {
        return json.optJSONObject("priority_info");
    }

    /** The priority that the ad's priority settings give it (higher shows first), 0 without. */
    public int getPriority() {
        JSONObject info = getPriorityInfo();
        return info == null ? 0 : info.optInt("priority");
    }

    /** The ad's place in its placement's order (lower shows first). */
    public int getOrder() {
        return json.optInt("order");
    }

    /** The ad's weight among ads of the same order (higher shows first). */
    public int getWeight() {
        return json.optInt("weight");
    }

    /** The kind of creative (picture, video, ...), as the ad server numbers it. */
    public int getCreativeType() {
        return json.optInt("creative_type");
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
    public String getAdFormatName() {
        return json.optString("format");
    }

    /** The creative's layout by number ("ad_format"); 1 and 5 are the interactive ones. */
    public int getAdFormat() {
        return json.optInt("ad_format");
    }

    /** The ad's creative: its texts, pictures and size. */
    public Creative getCreativeData() {
        return new Creative(json);
    }

    /** How often the ad may be shown. */
    public int getShowCount() {
        return json.optInt("show_count");
    }

    public int getTemplateId() {
        return json.optInt("template_id");
    }

    /** What a click does (ActionType's numbers); an ad with an app's package downloads it. */
    public int getActionType() {
        return json.optInt("action_type", getPackageName().isEmpty() ? ActionType.ACTION_WEB.getType()
                : ActionType.ACTION_APP_DOWNLOAD.getType());
    }

    /** The parameters of the click's action, as the ad server sends them. */
    public String getActionParams() {
        return json.optString("action_params");
    }

    /** The advertised app's details; null when the ad sends none. */
    public AdDetail getAdDetail() {
        JSONObject detail = json.optJSONObject("ad_detail");
        return detail == null ? null : new AdDetail(detail);
    }

    /** The measurement vendors' scripts of the ad's Open Measurement session; none turns it off. */
    public List<FriendlyView> getFriendlyViews() {
        List<FriendlyView> views = new ArrayList<>();
        JSONArray array = json.optJSONArray("verifications");
        for (int i = 0; array != null && i < array.length(); i++) {
            views.add(new FriendlyView(array.optJSONObject(i)));
        }
        return views;
    }

    /** Whether the ad may still be shown: it has an id and has not expired. */
    public boolean isValid() {
        return !getAdId().isEmpty() && isCacheValid();
    }

    /** Whether a kept copy of the ad is still good: its expiry time has not passed. */
    public boolean isCacheValid() {
        return getExpireTime() <= 0 || System.currentTimeMillis() < getExpireTime();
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

    /** Whether the ad carries a VAST document ("vast_content"). */
    public boolean hasVastContent() {
        return json.has("vast_content");
    }

    /** The ad's VAST document, which names its video; empty for no VAST ad. */
    public String getVastContent() {
        return json.optString("vast_content");
    }

    /** Whether the ad's button downloads the app without asking first ("direct_download"). */
    public boolean isDirectDownload() {
        return json.optBoolean("direct_download");
    }

    /** The ad's id in its ad network, as its video trackers report it. */
    public String getmAdsHonorAdId() {
        return getAdId();
    }

    /** The addresses to call when the ad's paused video plays on; none for an ad with no video. */
    public List<String> getResumeTrackers() {
        VideoInfo videoInfo = getVideoInfo();
        return videoInfo == null ? new ArrayList<String>() : videoInfo.getResumeTrackers();
    }

    /** The ad's video (its url, playback and trackers); null when it has none. */
    public VideoInfo getVideoInfo() {
        JSONObject video = json.optJSONObject("video");
        return video == null ? null : new VideoInfo(video);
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

    /** What the ad keeps to be shown offline; null when it can't be kept. */
    public OfflineAdInfo getOfflineAdInfo() {
        JSONObject offline = json.optJSONObject("offline_info");
        return offline == null ? null : new OfflineAdInfo(offline);
    }

    /** The ad's content, as it is shown offline; null when the ad sends none. */
    public AdContentInfo getAdContentInfo() {
        JSONObject content = json.optJSONObject("content_info");
        return content == null ? null : new AdContentInfo(content);
    }

    /** The ad's tags; empty when it has none. */
    public List<String> getTags() {
        return strings(json.optJSONArray("tags"));
    }

    /** The tags that an ad without its own stands under. */
    public List<String> getDefaultTags() {
        return strings(json.optJSONArray("default_tags"));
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

    /** The advertised app of an app ad (one with a package); null for an ad that is no app. */
    public AdProductData getProductData() {
        return getPackageName().isEmpty() ? null : new AdProductData(getPackageName(), getDownloadUrl());
    }

    /** Whether the ad may be downloaded for offline use: the server sends its offline info. */
    public boolean supportsOfflineDownload() {
        return getOfflineAdInfo() != null;
    }

    /** Whether the server asks for the ad's own report ("should_report"). */
    public boolean shouldReport() {
        return json.optBoolean("should_report");
    }

    /** The ad was seen: its impression trackers are called. */
    public void onImpression() {
        TrackReporter.report(getImpressionTrackUrls(), TrackType.IMPRESSION, getAdId());
    }

    /**
     * The ad's creative, from the ad's own fields.
     */
    public static class Creative {
        private final JSONObject json;

        Creative(JSONObject json) {
            this.json = json;
        }

        /** The creative's kind by number ("creative_type"): it picks its interstitial size and its
         * banner renderer (1, 3 a JS tag, 5). */
        public int getCreativeType() {
            return json.optInt("creative_type");
        }

        public String getTitle() {
            return json.optString("title");
        }

        public String getDescription() {
            return json.optString("description");
        }

        public String getButtonText() {
            return json.optString("button_text");
        }

        public String getImageUrl() {
            return json.optString("image_url");
        }

        public String getIconUrl() {
            return json.optString("icon_url");
        }

        public String getCoverUrl() {
            return json.optString("cover_url");
        }

        public String getAdLogoUrl() {
            return json.optString("ad_logo_url");
        }

        public String getSourceName() {
            return json.optString("source_name");
        }

        public float getRating() {
            return (float) json.optDouble("rating", -1);
        }

        public int getDisplayType() {
            return json.optInt("display_type");
        }

        public int getWidth() {
            return json.optInt("width");
        }

        public int getHeight() {
            return json.optInt("height");
        }

        /** The height to width ratio of the creative; -1 when unknown. */
        public float getScale() {
            return (float) json.optDouble("scale", -1);
        }

        /** The video's length in ms. */
        public long getVideoDuration() {
            return json.optLong("duration");
        }

        /** Whether an end card shows when the video ends. */
        public boolean isEndCardEnabled() {
            return json.optBoolean("end_card");
        }

        /** The addresses to call when the creative is shown. */
        public List<String> getTrackUrls() {
            return strings(json.optJSONArray("imp_track_urls"));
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

    public static class AdContentInfo {
        private final JSONObject json;

        AdContentInfo(JSONObject json) {
            this.json = json;
        }

        public String getContent() {
            return json.optString("content");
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
