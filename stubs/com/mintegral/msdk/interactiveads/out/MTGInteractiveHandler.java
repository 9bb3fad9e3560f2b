/*
 * Stand-in for the Mintegral SDK's interactive ad handler (an ad network's SDK, served by no
 * registry; not rebuilt): it has no ads, so a load answers "no fill" and a show fails.
 */
package com.mintegral.msdk.interactiveads.out;

import android.content.Context;

import com.mintegral.msdk.out.NoFillHandler;

import java.util.Map;

public class MTGInteractiveHandler extends NoFillHandler<InteractiveAdsListener> {
    public MTGInteractiveHandler(Context context, Map<String, Object> properties) {
    }

    public void setInteractiveAdsListener(InteractiveAdsListener listener) {
        this.listener = listener;
    }

    public void load() {
        answer(l -> l.onInteractiveLoadFail("no fill"));
    }

    public void show() {
        answer(l -> l.onInteractiveShowFail("no ad to show"));
    }
}
