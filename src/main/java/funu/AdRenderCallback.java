package funu;

import android.view.ViewGroup;

/**
 * Renders the ad once the preceding task finishes. The exception passed in is ignored, so
 * rendering happens even when that task failed.
 */
final class AdRenderCallback extends TaskBase.Callback {
    final com.talnero.ads.base.i ad;
    final ViewGroup container;

    AdRenderCallback(com.talnero.ads.base.i ad, ViewGroup container) {
        this.ad = ad;
        this.container = container;
    }

    @Override
    public void callback(Exception e) {
        AdRenderer.render(ad, container);
    }
}
