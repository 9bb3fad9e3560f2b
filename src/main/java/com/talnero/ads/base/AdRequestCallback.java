package com.talnero.ads.base;

import java.util.List;

/**
 * The result of the load of one ad item: the ads loaded for it, or the error.
 */
public interface AdRequestCallback {
    void onAdLoaded(AdItem item, List<AdObject> ads);

    void onAdError(AdItem item, AdException e);
}
