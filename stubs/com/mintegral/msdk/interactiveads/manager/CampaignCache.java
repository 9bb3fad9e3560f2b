/*
 * Part of the Mintegral SDK stand-in (the SDK is served by no registry): the interactive ads'
 * campaign data of the current request, and whether it loads more.
 */
package com.mintegral.msdk.interactiveads.manager;

import android.content.Context;

import org.json.JSONArray;

public class CampaignCache {
    private static final CampaignCache INSTANCE = new CampaignCache();
    public JSONArray campaignData;
    private boolean loadMore;

    public static CampaignCache getInstance(Context context) {
        return INSTANCE;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public boolean isLoadMore() {
        return loadMore;
    }
}
