/*
 * Listener for the JsTagAd loader. onAdLoaded reports INTERNAL_ERROR when the ad lacks creative
 * data or no renderer is registered for its type. Otherwise it renders with a new
 * JsTagBannerRenderer whatever the type, so the lookup only decides whether rendering happens.
 * Clicks and impressions are ignored here; impressions come through ImpressionListener.
 */
package com.talnero.ads.banner;

import com.talnero.ads.sharemob.Ad;
import com.talnero.ads.sharemob.AdError;
import com.talnero.ads.sharemob.AdListener;

import funu.BannerRenderer;
import funu.JsTagBannerRenderer;

class RemoteAdListener implements AdListener {

    final BannerAdController parent;


    RemoteAdListener(BannerAdController parent) {
        this.parent = parent;
    }

    public void onAdError(Ad ad, AdError adError) {
        parent.listener.onAdError(adError);
    }

    public void onAdClicked(Ad ad) {
    }

    public void onAdLoaded(Ad ad) {
        if (ad == null || ad.getAdshonorData() == null || ad.getAdshonorData().getCreativeData() == null) {
            parent.listener.onAdError(AdError.INTERNAL_ERROR);
            return;
        }
        BannerRenderer rendererFactory = BannerAdController.renderers.get(ad.getAdshonorData().getCreativeData().getCreativeType());
        if (rendererFactory == null) {
            parent.listener.onAdError(AdError.INTERNAL_ERROR);
        } else {
            // The controller's secondaryLoader is passed in, and the callback keeps the ad for the
            // show stat.
            new JsTagBannerRenderer().render(parent.context, parent.adSize, parent.listener, parent.secondaryLoader, new RemoteRendererCallback(this, ad));
        }
    }

    public void onAdImpression(Ad ad) {

    }
}
