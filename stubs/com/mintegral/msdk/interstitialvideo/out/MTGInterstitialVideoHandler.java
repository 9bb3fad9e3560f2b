/*
 * Stand-in for the Mintegral SDK's interstitial video handler (an ad network's SDK, served by no
 * registry; not rebuilt): it has no ads, so a load answers "no fill" and a show fails.
 */
package com.mintegral.msdk.interstitialvideo.out;

import android.content.Context;

import com.mintegral.msdk.out.NoFillHandler;

public class MTGInterstitialVideoHandler extends NoFillHandler<InterstitialVideoListener> {
    public MTGInterstitialVideoHandler(Context context, String placementId, String unitId) {
    }

    public void playVideoMute(int mute) {
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        answer(l -> l.onVideoLoadFail("no fill"));
    }

    public void show() {
        answer(l -> l.onShowFail("no ad to show"));
    }
}
