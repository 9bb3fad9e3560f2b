/*
 * Part of the Mintegral SDK stand-in (the SDK is served by no registry): the interactive ad unit's
 * loader. The stand-in has no campaigns: each load answers with none, on the main thread.
 */
package com.mintegral.msdk.interactiveads.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.interactiveads.listener.InteractiveStatusListener;
import com.mintegral.msdk.interactiveads.listener.LoadMoreListener;

import java.util.ArrayList;

public class InteractiveAdManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String unitId;
    private InteractiveStatusListener listener;

    public InteractiveAdManager(Context context, String unitId, String placementId) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setStatusListener(InteractiveStatusListener listener) {
        this.listener = listener;
    }

    public void load() {
        final InteractiveStatusListener target = listener;
        if (target != null) {
            MAIN.post(() -> target.onCampaignsLoaded(new ArrayList<CampaignEx>()));
        }
    }

    public void request(String type, LoadMoreListener loadMoreListener) {
        load();
    }
}
