package com.talnero.ads.banner;

import com.talnero.ads.sharemob.AdError;
import com.talnero.ads.sharemob.internal.LoadType;

/**
 * The banner's owner: it hears the banner's load, failure, show and click, and gives the request
 * its load type, ad count and the packages whose ads it already holds.
 */
public interface BannerAdListener {
    void onAdLoaded();

    void onAdError(AdError error);

    void onAdImpression();

    void onAdClicked();

    LoadType getLoadType();

    int getAdCount();

    /** Packages whose ads the owner already holds, comma-separated; null for none. */
    String getCachePkgs();
}
