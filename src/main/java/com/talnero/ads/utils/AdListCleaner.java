package com.talnero.ads.utils;

import android.util.Pair;

import com.talnero.ads.AdLayerManager;
import com.talnero.ads.base.AdItem;
import com.talnero.ads.layer.AdInfo;

public class AdListCleaner {

    /**
     * The ad item of an id "ad:" + network + "_" + unit: its source the network, its placement the
     * unit; null when the id names no network and unit.
     */
    public static AdItem createAdItem(String adId) {
        Pair<String, String> networkAndUnit = UrlUtils.parseFeedPair(adId);
        if (networkAndUnit == null) {
            return null;
        }
        AdItem item = new AdItem(adId, networkAndUnit.second);
        item.source = networkAndUnit.first;
        item.prefix = networkAndUnit.first;
        return item;
    }

    /** The slot as an item to load; null when the cloud config lists no network for its layer. */
    public static AdItem toAdItem(AdInfo slot) {
        return slot == null || !AdLayerManager.canPreload(slot) ? null : slot;
    }

    public static AdInfo createAdInfo(String layerId) {
        return new AdInfo(layerId);
    }

    /** The layer (position) id that an ad unit id names (see {@link UrlUtils#getPlacementId}). */
    public static String getPosId(String unitId) {
        return UrlUtils.getPlacementId(unitId);
    }

    /** The sub tab that an id names after its "##" marker; null when it names none. */
    public static String getSubTabName(String id) {
        return UrlUtils.extractAfterMarker(id);
    }

    /** The URL as it is sent: trimmed, with its spaces encoded. */
    public static String normalize(String url) {
        return url == null ? null : url.trim().replace(" ", "%20");
    }

    /** The tracking URL cleaned for sending (see {@link #normalize}). */
    public static String clean(String url) {
        return normalize(url);
    }
}
