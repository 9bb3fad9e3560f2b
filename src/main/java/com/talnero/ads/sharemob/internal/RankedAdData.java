package com.talnero.ads.sharemob.internal;

import com.talnero.ads.ContextHolder;
import com.talnero.core.net.NetUtils;

import org.json.JSONObject;

/**
 * An ad of the own network as its group (funu.AdshonorGroup) ranks it: its show counts and bid as
 * the ad's JSON gives them, and whether it can show now.
 */
public class RankedAdData extends AdData {
    private final JSONObject data;

    public RankedAdData(JSONObject json) {
        super(json);
        this.data = json;
    }

    /** How often the creative has been shown ("creative_show_count"). */
    public int getCreativeShowCount() {
        return data.optInt("creative_show_count");
    }

    /** How often the ad has been shown today ("today_show_count"). */
    public int getTodayShowCount() {
        return data.optInt("today_show_count");
    }

    /** The ad's price bid ("price_bid"), 0 without. */
    public int getPriceBid() {
        return data.optInt("price_bid");
    }

    /** Whether the ad can show now: it is still valid and the device has a network. */
    public boolean canShow() {
        return isValid() && NetUtils.isConnected(ContextHolder.getContext());
    }
}
