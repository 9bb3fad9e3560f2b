/*
 * Stand-in for the Mintegral SDK's interstitial video handler (an ad network's SDK, served by no
 * registry; not rebuilt): it has no ads, so a load answers "no fill" and a show fails, each on
 * the main thread as the SDK reports.
 */
package com.mintegral.msdk.interstitialvideo.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MTGInterstitialVideoHandler {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private InterstitialVideoListener listener;

    public MTGInterstitialVideoHandler(Context context, String placementId, String unitId) {
    }

    public void playVideoMute(int mute) {
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        final InterstitialVideoListener target = listener;
        if (target != null) {
            MAIN.post(() -> target.onVideoLoadFail("no fill"));
        }
    }

    public void show() {
        final InterstitialVideoListener target = listener;
        if (target != null) {
            MAIN.post(() -> target.onShowFail("no ad to show"));
        }
    }
}
