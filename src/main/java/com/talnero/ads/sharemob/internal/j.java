package com.talnero.ads.sharemob.internal;

import com.talnero.ads.ContextHolder;
import com.talnero.core.net.NetUtils;

import org.json.JSONObject;

/**
 * An ad of the own network as its group (funu.AdshonorGroup) ranks it, under the SDK's short
 * names: its ids, its show counts and bid as the ad's JSON gives them, and whether it can show
 * now.
 */
public class j extends AdData {
    private final JSONObject data;

    public j(JSONObject json) {
        super(json);
        this.data = json;
    }

    /** The ad's id. */
    public String e() {
        return getAdId();
    }

    /** The placement that the ad fills. */
    public String N() {
        return getPlacementId();
    }

    /** The creative's id. */
    public String q() {
        return getCreativeId();
    }

    /** How often the ad may be shown. */
    public int o() {
        return getShowCount();
    }

    /** How often the creative has been shown ("creative_show_count"). */
    public int U() {
        return data.optInt("creative_show_count");
    }

    /** How often the ad has been shown today ("today_show_count"). */
    public int V() {
        return data.optInt("today_show_count");
    }

    /** The ad's price bid ("price_bid"), 0 without. */
    public int O() {
        return data.optInt("price_bid");
    }

    /** The ad's priority (higher shows first). */
    public int P() {
        return getPriority();
    }

    /** Whether the ad can show now: it is still valid and the device has a network. */
    public boolean c() {
        return isValid() && NetUtils.isConnected(ContextHolder.getContext());
    }
}
