package com.talnero.entity.item.info;

import org.json.JSONObject;

/**
 * What a click on an item or card opens: an action type and its target (a URL or a route).
 */
public class SZAction {
    private final String type;
    private final String url;
    private final JSONObject json;

    private SZAction(JSONObject json) {
        this.json = json;
        this.type = json.optString("type");
        this.url = json.optString("url", null);
    }

    public static SZAction fromJson(JSONObject json) {
        return json == null ? null : new SZAction(json);
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public JSONObject toJSON() {
        return json;
    }
}
