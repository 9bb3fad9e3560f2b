/*
 * Stand-in for the Mintegral SDK's interstitial handler (an ad network's SDK, served by no
 * registry; not rebuilt): it has no ads, so a preload answers "no fill" and a show fails, each
 * on the main thread as the SDK reports.
 */
package com.mintegral.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class MTGInterstitialHandler {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private InterstitialListener listener;

    public MTGInterstitialHandler(Context context, Map<String, Object> properties) {
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        final InterstitialListener target = listener;
        if (target != null) {
            MAIN.post(() -> target.onInterstitialLoadFail("no fill"));
        }
    }

    public void show() {
        final InterstitialListener target = listener;
        if (target != null) {
            MAIN.post(() -> target.onInterstitialShowFail("no ad to show"));
        }
    }
}
