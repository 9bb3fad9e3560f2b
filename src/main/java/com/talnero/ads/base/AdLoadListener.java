package com.talnero.ads.base;

import java.util.List;

/**
 * The result of an ad layer load: the ads loaded, or the error.
 */
public interface AdLoadListener extends PreloadListener {
    void onAdLoaded(String adGroupId, List<AdObject> ads);

    void onAdError(String adGroupId, String adPrefix, String placementId, AdException e);
}
