/*
 * Task callback that shows the stored banner ad in the stored container when the task completes,
 * ignoring the exception argument.
 */
package funu;

import android.view.ViewGroup;

import com.talnero.ads.base.AdObject;

final class AdRenderCallback extends TaskBase.Callback {
    final AdObject ad;
    final ViewGroup container;

    AdRenderCallback(AdObject ad, ViewGroup container) {
        this.ad = ad;
        this.container = container;
    }

    @Override
    public void callback(Exception e) {
        BannerAdHelper.showBanner(ad, container);
    }
}
