/*
 * When the tracker finds the ShareMob banner visible, notifies the banner listener of an
 * impression and hands that listener to the controller's adLoader.notifyImpression.
 */
package com.talnero.ads.banner;

class VisibilityListener implements ImpressionTracker.OnVisibilityChangedListener {

    final RendererCallback parent;


    VisibilityListener(RendererCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onVisibilityChanged() {
        parent.parent.parent.listener.onAdImpression();
        parent.parent.parent.adLoader.notifyImpression(parent.parent.parent.listener);
    }
}
