package com.talnero.ads.sharemob.internal;

import org.json.JSONObject;

/**
 * What an ad keeps to be shown offline: its id, tracking id and source, and its landing page's
 * URL (null when it has none).
 */
public class OfflineAdInfo {
    private final JSONObject json;

    OfflineAdInfo(JSONObject json) {
        this.json = json;
    }

    public String getAdId() {
        return json.has("ad_id") ? json.optString("ad_id") : null;
    }

    public String getTrackingId() {
        return json.has("tracking_id") ? json.optString("tracking_id") : null;
    }

    public String getAdSource() {
        return json.has("ad_source") ? json.optString("ad_source") : null;
    }

    public String getLandingUrl() {
        return json.has("landing_url") ? json.optString("landing_url") : null;
    }
}
