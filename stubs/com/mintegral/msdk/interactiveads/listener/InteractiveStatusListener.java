/*
 * Part of the Mintegral SDK stand-in (the SDK is served by no registry): what the interactive ad's
 * manager, page and entrance view tell their controller.
 */
package com.mintegral.msdk.interactiveads.listener;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.List;

import org.json.JSONArray;

public interface InteractiveStatusListener {
    void onCampaignsLoaded(List<CampaignEx> campaigns);

    void onMaterialLoaded(CampaignEx campaign);

    void onLoadMore(int unit, JSONArray data, LoadMoreListener loadMoreListener);

    void notifyLoadFail(String tip);

    void notifyShowSuccess();

    void notifyShowFail(String tip);

    void notifyAdClick();

    void notifyClosed();

    void notifyPlayingComplete(boolean isComplete);

    void logTag(int campaignTag);
}
