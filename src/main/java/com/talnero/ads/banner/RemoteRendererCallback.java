/*
 * Render callback for JS-tag banners. A ready view makes the listener report a load and gets an
 * ImpressionTracker with an ImpressionListener. onRendered reaches the listener as a click, and
 * failures go to onAdError. parent.parent is the controller.
 */
package com.talnero.ads.banner;

import android.view.View;

import com.talnero.ads.sharemob.Ad;
import com.talnero.ads.sharemob.AdError;

class RemoteRendererCallback implements AdRenderCallback {

    final RemoteAdListener parent;

    final Ad ad;


    RemoteRendererCallback(RemoteAdListener parent, Ad ad) {
        this.parent = parent;
        this.ad = ad;
    }

    @Override
    public void onViewReady(View view) {
        parent.parent.listener.onAdLoaded();
        // Each ready view replaces the controller's tracker field, and destroy later acts only on
        // the latest one.
        parent.parent.impressionTracker = new ImpressionTracker(parent.parent.context, parent.parent.listener, view, parent.parent.width, parent.parent.height);
        parent.parent.impressionTracker.setVisibilityListener(new ImpressionListener(this));
    }

    @Override
    public void onRendered() {
        parent.parent.listener.onAdClicked();
    }

    @Override
    public void onRenderFailed(AdError errorCode) {
        parent.parent.listener.onAdError(errorCode);
    }
}
