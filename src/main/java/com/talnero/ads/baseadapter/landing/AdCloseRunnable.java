package com.talnero.ads.baseadapter.landing;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;

import funu.DensityUtils;

/**
 * Once the ad's card is laid out, widens the touch area of its small close icon by 10 dp each way.
 */
class AdCloseRunnable implements Runnable {
    final LandingRetainDialog dialog;
    final ImageView adClose;

    AdCloseRunnable(final LandingRetainDialog dialog, final ImageView adClose) {
        this.dialog = dialog;
        this.adClose = adClose;
    }

    @Override
    public void run() {
        if (!(adClose.getParent() instanceof View)) {
            return;
        }
        Rect bounds = new Rect();
        adClose.getHitRect(bounds);
        int extra = DensityUtils.dpToPx(10.0f);
        bounds.inset(-extra, -extra);
        ((View) adClose.getParent()).setTouchDelegate(new TouchDelegate(bounds, adClose));
    }
}
