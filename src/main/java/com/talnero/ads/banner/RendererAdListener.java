/*
 * Listener for the ShareMobAd loader. Errors and clicks go straight to the banner listener.
 * onAdLoaded reports INTERNAL_ERROR for an ad without creative data, or without a renderer
 * registered for its creative type. Otherwise it renders with that renderer, passing the
 * controller's adLoader and a RendererCallback. Impressions arrive through VisibilityListener
 * instead.
 */
package com.talnero.ads.banner;

import com.talnero.ads.sharemob.Ad;
import com.talnero.ads.sharemob.AdError;
import com.talnero.ads.sharemob.AdListener;

import funu.BannerRenderer;

/**
 * used for load from ShareMob
 */
class RendererAdListener implements AdListener {
    final BannerAdController parent;


    RendererAdListener(BannerAdController parent) {
        this.parent = parent;
    }

    public void onAdError(Ad ad, AdError adError) {
        parent.listener.onAdError(adError);
    }

    public void onAdClicked(Ad ad) {
        parent.listener.onAdClicked();
    }

    public void onAdLoaded(Ad ad) {
        if (ad == null || ad.getAdshonorData() == null || ad.getAdshonorData().getCreativeData() == null) {
            parent.listener.onAdError(AdError.INTERNAL_ERROR);
            return;
        }
        // For example, creative type 5 gets CreativeType5Renderer, while an unregistered type such
        // as 2 gets null and an error.
        BannerRenderer rendererFactory = BannerAdController.renderers.get(ad.getAdshonorData().getCreativeData().getCreativeType());
        if (rendererFactory == null) {
            parent.listener.onAdError(AdError.INTERNAL_ERROR);
            return;
        }
        BannerRenderer r = rendererFactory;
        r.render(this.parent.context, this.parent.adSize, this.parent.listener, this.parent.adLoader, new RendererCallback(this));
    }

    public void onAdImpression(Ad ad) {

    }
}
