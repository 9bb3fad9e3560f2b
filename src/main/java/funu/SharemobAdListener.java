/*
 * Turns Sharemob ad callbacks into InterstitialLoader results. A load succeeds only when the ad
 * carries creative data and an interstitial factory exists for the loader's creative type. Every
 * other load result goes to the load listener as an error. Impressions and clicks are ignored.
 */
package funu;

import com.talnero.ads.sharemob.AdError;

class SharemobAdListener implements com.talnero.ads.sharemob.AdListener {

    final InterstitialLoader loader;


    SharemobAdListener(InterstitialLoader interstitialLoader) {
        loader = interstitialLoader;
    }

    @Override
    public void onAdLoaded(com.talnero.ads.sharemob.Ad ad) {
        // On success the loaded flag is set before the listener is told.
        if (ad != null && ad.getAdshonorData() != null && ad.getAdshonorData().getCreativeData() != null && com.talnero.ads.interstitial.factories.InterstitialFactory.getFactory(loader.adInfo.getCreativeType()) != null) {
            loader.loaded = true;
            loader.loadListener.onLoaded();
        } else if (com.talnero.ads.interstitial.factories.InterstitialFactory.getFactory(loader.adInfo.getCreativeType()) == null) {
            loader.loadListener.onError(new com.talnero.ads.sharemob.AdError(2001, "Unsupported create type"));
        } else {
            loader.loadListener.onError(new com.talnero.ads.sharemob.AdError(1001, "no Ad return"));
        }
    }

    @Override
    public void onAdImpression(com.talnero.ads.sharemob.Ad ad) {

    }

    @Override
    public void onAdClicked(com.talnero.ads.sharemob.Ad ad) {

    }

    @Override
    public void onAdError(com.talnero.ads.sharemob.Ad ad, AdError error) {
        loader.loadListener.onError(error);
    }
}
