package com.talnero.ads.base;

import java.util.List;

/**
 * An AdLoadListener that ignores what a subclass does not override.
 */
public abstract class AdListenerAdapter implements AdLoadListener {
    @Override
    public void onAdLoaded(String adGroupId, List<AdObject> ads) {
    }

    @Override
    public void onAdError(String adGroupId, String adPrefix, String placementId, AdException e) {
    }
}
