package com.talnero.ads.base;

import java.util.List;
import java.util.Map;

/**
 * The result of an ad layer load: the ads loaded, or the error. A listener registered with the
 * layer manager (AdLayerManager.addListener) hears each load's ads one by one (onLoaded, or
 * onFailed with no ad) and the networks' other events.
 */
public interface AdLoadListener extends PreloadListener {
    default void onAdLoaded(String adGroupId, List<AdObject> ads) {
    }

    default void onAdError(String adGroupId, String adPrefix, String placementId, AdException e) {
    }

    default void onLoaded(String key, AdObject ad) {
    }

    default void onFailed(String key, AdObject ad) {
    }

    default void onEvent(int event, String adUnitId, AdObject adObject, Map<String, Object> extra) {
    }
}
