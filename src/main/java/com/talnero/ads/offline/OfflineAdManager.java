package com.talnero.ads.offline;

import android.content.Context;

import com.talnero.ads.sharemob.Ad;
import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.offline.OfflineAdCache;
import com.talnero.ads.sharemob.offline.OfflineAdEntry;

import funu.AppLogger;

/**
 * Keeps the own network's ads that can show offline (OfflineAdCache), each for a day from when it
 * was kept, with the network state it was kept in and where it came from.
 */
public class OfflineAdManager {
    static final long EXPIRE_MILLIS = 24 * 3600 * 1000L;
    private static final OfflineAdManager instance = new OfflineAdManager();
    private final OfflineAdCache cache = new OfflineAdCache(16, new OfflineAdCache.EntryCallback() {
        @Override
        public void onEntryCached(OfflineAdEntry entry) {
            AppLogger.debug("AD.OfflineAdManager", "cached " + entry.getAdId());
        }
    });

    public static OfflineAdManager getInstance() {
        return instance;
    }

    public OfflineAdCache getCache() {
        return cache;
    }

    /** Keeps the ad, kept while the device's network was in state. */
    public synchronized void saveAd(Context context, Ad ad, String state) {
        if (ad instanceof ShareMobAd) {
            ShareMobAd nativeAd = (ShareMobAd) ad;
            AppLogger.debug("AD.OfflineAdManager", "save " + nativeAd.getAdId() + " (" + state + ")");
            cache.cacheOfflineAd(nativeAd, System.currentTimeMillis(), nativeAd.getAdId(), EXPIRE_MILLIS);
        }
    }

    /** Keeps the ad, which came from source (fromCache: from the ads' cache, not a load). */
    public synchronized void saveAdWithSource(Context context, Ad ad, boolean fromCache, String source) {
        saveAd(context, ad, (fromCache ? "cache:" : "") + source);
    }
}
