/*
 * Keeps offline ad entries keyed by ad id and notifies a callback after each store. cacheOfflineAd
 * checks the ad and reuses any entry already held for that id, so caching the same ad again
 * updates that entry in place. It then copies the fields in and puts the entry back.
 */
package com.talnero.ads.sharemob.offline;

import com.talnero.ads.sharemob.internal.OfflineAdInfo;
import com.talnero.ads.sharemob.ShareMobAd;

import java.util.LinkedHashMap;

public class OfflineAdCache {
    public interface EntryCallback {
        void onEntryCached(final OfflineAdEntry entry);
    }

    private LinkedHashMap<String, OfflineAdEntry> entryCache;
    private EntryCallback listener;

    public OfflineAdCache(final int initialCapacity, final EntryCallback listener) {
        // The third argument, true, sets access order: both get and put move an entry to the end
        // of iteration.
        entryCache = new LinkedHashMap<String, OfflineAdEntry>(initialCapacity, 0.75f, true);
        this.listener = listener;
    }

    public void cacheOfflineAd(final ShareMobAd nativeAd, final long timestamp, final String requestId, final long expiredInterval) {
        // Ads without offline info, its ad id, tracking id or source, or content info are dropped
        // silently, and the listener is not called.
        if (null == nativeAd || null == nativeAd.getAdshonorData() || null == nativeAd.getAdshonorData().getOfflineAdInfo()
                || null == nativeAd.getAdshonorData().getOfflineAdInfo().getAdId() || null == nativeAd.getAdshonorData().getOfflineAdInfo().getTrackingId()
                || null == nativeAd.getAdshonorData().getOfflineAdInfo().getAdSource() || null == nativeAd.getAdshonorData().getAdContentInfo()) {
            return;
        }
        final OfflineAdInfo adInfo = nativeAd.getAdshonorData().getOfflineAdInfo();
        OfflineAdEntry entry = entryCache.get(adInfo.getAdId());
        if (null == entry) {
            entry = new OfflineAdEntry();
        }
        entry.setAdId(adInfo.getAdId());
        entry.setSourceName(nativeAd.getSourceName());
        entry.setAdSource(adInfo.getAdSource());
        entry.setTrackingId(adInfo.getTrackingId());
        entry.setLandingUrl(adInfo.getLandingUrl());
        entry.setTimestamp(timestamp);
        entry.setRequestId(requestId);
        entry.setNativeAdId(nativeAd.getNativeAdId());
        // The default tags are used only when the ad's own tag list is empty.
        if (nativeAd.getAdshonorData().getTags().isEmpty()) {
            entry.setTags(nativeAd.getAdshonorData().getDefaultTags());
        } else {
            entry.setTags(nativeAd.getAdshonorData().getTags());
        }
        entry.setAdContent(nativeAd.getAdshonorData().getAdContentInfo().getContent());
        entry.setSessionId(nativeAd.getSessionId());
        entry.setExpireTime(nativeAd.getExpireTime());
        entry.setCacheTime(expiredInterval);
        entryCache.put(adInfo.getAdId(), entry);
        // Called on every successful store, updates included. The listener given to the
        // constructor must therefore be non-null.
        listener.onEntryCached(entry);
    }
}
