package com.talnero.ads;

import com.talnero.RegionConfig;
import android.os.Handler;
import android.os.Looper;

import com.talnero.ads.base.AdObject;
import com.talnero.ads.layer.AdInfo;
import com.talnero.ads.utils.AdListCleaner;
import com.talnero.ads.base.AdListenerAdapter;
import com.talnero.core.Logger;

/**
 * Loads the splash layer ahead of time, after delayMillis, so that its ad is cached when the
 * splash asks for it.
 */
public class AdPreloadManager {

    /** Loads the slot into the cache again after delayMillis, once its ad was shown. */
    public static void loadDelayed(AdObject shownAd, final String slotId, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> AdLayerManager.preload(AdListCleaner.createAdInfo(slotId), true, null), delayMillis);
    }

    public static void preload(boolean splash, RegionConfig region, long delayMillis) {
        if (!splash) {
            return;
        }
        Logger.d("AdPreloadManager", "preload splash for " + region.getCountryCode() + " in " + delayMillis + "ms");
        AdInfo adInfo = AdListCleaner.createAdInfo(AdSlotIds.splashId);
        adInfo.putExtra("country", region.getCountryCode());
        new Handler(Looper.getMainLooper()).postDelayed(() -> AdLayerManager.loadAd(adInfo, new AdListenerAdapter() {
        }), delayMillis);
    }
}
