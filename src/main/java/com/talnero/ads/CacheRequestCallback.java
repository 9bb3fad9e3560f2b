package com.talnero.ads;

import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdItem;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.base.AdRequestCallback;

import funu.AppLogger;

import java.util.List;

/**
 * Puts the ads loaded for a card item's slot into the card's group of its AdCacheManager.
 */
final class CacheRequestCallback implements AdRequestCallback {
    final AdCacheManager manager;

    CacheRequestCallback(AdCacheManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(AdItem item, List<AdObject> ads) {
        AdCacheManager.CardAdGroup group = manager.findGroupByKey(item.itemId);
        if (group == null) {
            return;
        }
        for (AdObject ad : ads) {
            group.addEntry(ad);
        }
    }

    @Override
    public void onAdError(AdItem item, AdException e) {
        AppLogger.debug("AD.CacheManager", "no ad for " + item.itemId + ": " + e);
    }
}
