package com.talnero.ads.sharemob.internal;

import org.json.JSONObject;

/**
 * The advertised app's details for its store-style landing page ("ad_detail").
 */
public class AdDetail {
    private final JSONObject json;

    AdDetail(JSONObject json) {
        this.json = json;
    }
}
