/*
 * Render callback for ShareMob banners. When the view is ready, it tells the listener the ad
 * loaded and starts an ImpressionTracker on that view with a VisibilityListener. onRendered does
 * nothing, and render failures go to onAdError. parent.parent is the controller.
 */
package com.talnero.ads.banner;

import android.view.View;

import com.talnero.ads.sharemob.AdError;

/**
 * used for load from ShareMob
 */
class RendererCallback implements AdRenderCallback {
    final RendererAdListener parent;


    RendererCallback(RendererAdListener parent) {
        this.parent = parent;
    }

    @Override
    public void onViewReady(View view) {
        parent.parent.listener.onAdLoaded();
        parent.parent.impressionTracker = new ImpressionTracker(parent.parent.context, parent.parent.listener, view, parent.parent.width, parent.parent.height);
        parent.parent.impressionTracker.setVisibilityListener(new VisibilityListener(this));
    }

    @Override
    public void onRendered() {

    }

    @Override
    public void onRenderFailed(AdError errorCode) {
        parent.parent.listener.onAdError(errorCode);
    }
}
