package com.talnero.ads.sharemob.internal;

import org.json.JSONObject;

/**
 * An advertised app as the ad server describes it: its id, name, icon and size in bytes.
 */
public class ProductInfo {
    private final String id;
    private final String name;
    private final String icon;
    private final long size;

    public ProductInfo(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
        icon = json.optString("icon");
        size = json.optLong("size");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public long getSize() {
        return size;
    }
}
