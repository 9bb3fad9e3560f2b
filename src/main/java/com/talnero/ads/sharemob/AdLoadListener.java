package com.talnero.ads.sharemob;

/**
 * Hears a full-screen ad of the app's own network: loaded or failed, then clicked and closed.
 */
public interface AdLoadListener {
    void onAdLoaded(Ad ad);

    void onAdFailed(Ad ad, AdError error);

    void onAdClicked(Ad ad);

    void onAdClosed(Ad ad);
}
