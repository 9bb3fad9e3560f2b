/*
 * Stand-in for the Mintegral SDK's media view (the SDK is served by no registry; not rebuilt): an
 * empty frame that keeps its campaign and listener; it plays nothing.
 */
package com.mintegral.msdk.nativex.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.OnMTGMediaViewListenerPlus;

public class MTGMediaView extends FrameLayout {
    private Campaign campaign;
    private OnMTGMediaViewListenerPlus listener;

    public MTGMediaView(Context context) {
        super(context);
    }

    public void setNativeAd(Campaign campaign) {
        this.campaign = campaign;
    }

    public void setOnMediaViewListener(OnMTGMediaViewListenerPlus listener) {
        this.listener = listener;
    }

    /** Drops the campaign and the listener (the SDK's spelling). */
    public void destory() {
        campaign = null;
        listener = null;
        removeAllViews();
    }
}
