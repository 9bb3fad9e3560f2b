/*
 * Click handler for a video end frame that passes each tap to the ad's handleClick with the
 * end-frame view's context. The click source and flag it sends are chosen by the end-frame type
 * given at construction.
 */
package com.talnero.ads.sharemob.views;

import android.view.View;

import com.talnero.ads.sharemob.ShareMobAd;

class EndFrameClickListener implements View.OnClickListener {
    final String endFrameType;
    final ShareMobAd ad;
    final VideoEndFrameView endFrameView;

    EndFrameClickListener(VideoEndFrameView videoEndFrameView, String endFrameType, ShareMobAd shareMobAd) {
        this.endFrameView = videoEndFrameView;
        this.endFrameType = endFrameType;
        this.ad = shareMobAd;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The type match ignores case. "card" and "middle" both report "tailnonbutton" and differ
        // only in the third argument, while any other type, including null, reports "none".
        if ("card".equalsIgnoreCase(this.endFrameType)) {
            this.ad.handleClick(this.endFrameView.getContext(), "tailnonbutton", false, false, -1);
        } else if ("middle".equalsIgnoreCase(this.endFrameType)) {
            this.ad.handleClick(this.endFrameView.getContext(), "tailnonbutton", true, false, -1);
        } else {
            this.ad.handleClick(this.endFrameView.getContext(), "none", false, false, -1);
        }
    }
}
