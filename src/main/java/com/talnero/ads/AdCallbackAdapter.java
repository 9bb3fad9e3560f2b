/*
 * Sends ad load results to stats reporting. Each loaded or failed ad is reported with the app
 * context and parameters built from that ad, and all other ad events are ignored.
 */
package com.talnero.ads;

import funu.AdStatsParams;
import funu.AdStatsReporter;

import com.talnero.ads.base.AdLoadListener;
import com.talnero.ads.base.AdObject;
import com.talnero.core.lang.AppContext;

import java.util.Map;

class AdCallbackAdapter implements AdLoadListener {

    final AdCacheManager cache;

    AdCallbackAdapter(AdCacheManager cacheManager) {
        cache = cacheManager;
    }


    @Override
    public void onLoaded(String key, AdObject ad) {
        AdStatsReporter.reportLoaded(AppContext.get(), ad, AdStatsParams.of(ad), null);
    }

    @Override
    public void onFailed(String key, AdObject ad) {
        AdStatsReporter.reportFailed(AppContext.get(), ad, AdStatsParams.of(ad), null);
    }

    @Override
    public void onEvent(int event, String adUnitId, AdObject adObject, Map<String, Object> extra) {

    }

}
