package com.talnero.ads.sharemob.views;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A network's flash (splash) ad that comes as its own view; ready once it holds the ad's content.
 */
public class FlashAdView extends FrameLayout {

    public FlashAdView(Context context) {
        super(context);
    }

    public boolean isReady() {
        return getChildCount() > 0;
    }
}
