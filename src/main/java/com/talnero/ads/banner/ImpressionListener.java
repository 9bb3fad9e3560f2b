/*
 * When a JS-tag banner becomes visible, notifies the banner listener of an impression, reports a
 * "jstag" show stat for the ad, and tells the controller's JsTagAd data about it.
 */
package com.talnero.ads.banner;

import funu.AdShowStats;

class ImpressionListener implements ImpressionTracker.OnVisibilityChangedListener {

    final RemoteRendererCallback parent;


    ImpressionListener(RemoteRendererCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onVisibilityChanged() {
        // parent.parent.parent goes from the render callback to RemoteAdListener to the
        // controller.
        parent.parent.parent.listener.onAdImpression();
        AdShowStats.reportShow(this.parent.parent.parent.getAppId(), this.parent.parent.parent.getAdTag(), "jstag", this.parent.ad.getAdshonorData());
        parent.parent.parent.secondaryLoader.getAdshonorData().onImpression();
    }
}
