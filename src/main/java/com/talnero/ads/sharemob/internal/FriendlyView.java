package com.talnero.ads.sharemob.internal;

import org.json.JSONObject;

/**
 * One measurement vendor's verification script that an ad asks the Open Measurement session to
 * load: the vendor, the script's address and its parameters.
 */
public class FriendlyView {
    private final String vendorKey;
    private final String url;
    private final String params;

    public FriendlyView(JSONObject json) {
        this.vendorKey = json.optString("vendor");
        this.url = json.optString("url");
        this.params = json.optString("params");
    }

    public String getVendorKey() {
        return vendorKey;
    }

    public String getUrl() {
        return url;
    }

    public String getParams() {
        return params;
    }
}
