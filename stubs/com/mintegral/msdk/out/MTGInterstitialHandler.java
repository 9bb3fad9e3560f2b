/*
 * Stand-in for the Mintegral SDK's interstitial handler (an ad network's SDK, served by no
 * registry; not rebuilt): it has no ads, so a preload answers "no fill" and a show fails.
 */
package com.mintegral.msdk.out;

import android.content.Context;

import java.util.Map;

public class MTGInterstitialHandler extends NoFillHandler<InterstitialListener> {
    public MTGInterstitialHandler(Context context, Map<String, Object> properties) {
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        answer(l -> l.onInterstitialLoadFail("no fill"));
    }

    public void show() {
        answer(l -> l.onInterstitialShowFail("no ad to show"));
    }
}
