package com.talnero.ads.sharemob.internal;

import org.json.JSONObject;

/**
 * One ad of the app's own ad network, as the ad server sends it: its ids, creative, landing page
 * and the counts its card shows.
 */
public class AdData {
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

    public String getImageUrl() {
        return json.optString("image_url");
    }

    /** The ad's video, which the flash ad plays; empty for an image ad. */
    public String getVideoUrl() {
        return json.optString("video_url");
    }

    /** Where a click on the ad goes: a web page or a store link. */
    public String getActionUrl() {
        return json.optString("action_url");
    }
}
