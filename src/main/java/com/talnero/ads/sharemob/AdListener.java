package com.talnero.ads.sharemob;

/**
 * Hears an ad of the app's own network: loaded, failed, shown and clicked.
 */
public interface AdListener {
    void onAdLoaded(Ad ad);

    void onAdError(Ad ad, AdError error);

    void onAdImpression(Ad ad);

    void onAdClicked(Ad ad);
}
