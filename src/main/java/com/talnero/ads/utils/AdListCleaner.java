package com.talnero.ads.utils;

import android.text.TextUtils;
import android.util.Pair;

import com.talnero.ads.AdLayerManager;
import com.talnero.ads.base.AdItem;
import com.talnero.ads.db.DbTable;
import com.talnero.ads.layer.AdInfo;
import com.talnero.ads.sharemob.internal.AdData;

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

    /** The id as the ad configs key it (see {@link UrlUtils#getOriginId}). */
    public static String getKey(String adId) {
        return UrlUtils.getOriginId(adId);
    }

    /** The sub tab that an id names after its "##" marker; null when it names none. */
    public static String getSubTabName(String id) {
        return UrlUtils.extractAfterMarker(id);
    }

    /**
     * Whether the URL's host is on the cloud's list of hosts whose downloads go to the app store
     * instead ("ad_download_block_hosts", comma-separated; none unless the cloud sets it).
     */
    public static boolean isBlocked(String url) {
        String host = url == null ? null : android.net.Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        String hosts = com.talnero.core.ConfigHelper.getStringConfig(com.talnero.ads.ContextHolder.getContext(), "ad_download_block_hosts", "");
        for (String blocked : hosts.split(",")) {
            if (host.equalsIgnoreCase(blocked.trim())) {
                return true;
            }
        }
        return false;
    }

    /** The URL as it is sent: trimmed, with its spaces encoded. */
    public static String normalize(String url) {
        return url == null ? null : url.trim().replace(" ", "%20");
    }

    /** The tracking URL cleaned for sending (see {@link #normalize}). */
    public static String clean(String url) {
        return normalize(url);
    }

    /**
     * Whether the cloud's white list of the type ("ad_white_list_" + type, a JSON array) names the
     * package or the ad: those are left alone.
     */
    public static boolean isInWhiteList(int type, String pkgName, String adId) {
        try {
            org.json.JSONArray list = new org.json.JSONArray(com.talnero.core.ConfigHelper.getString(
                    com.talnero.ads.ContextHolder.getContext(), "ad_white_list_" + type, "[]"));
            for (int i = 0; i < list.length(); i++) {
                String entry = list.optString(i);
                if (entry.equals(pkgName) || entry.equals(adId)) {
                    return true;
                }
            }
        } catch (org.json.JSONException e) {
            // an unreadable list names nothing
        }
        return false;
    }

    /** Leaves in the list only the ads to drop: those whose kept copy has expired. */
    public static void clean(java.util.List<AdData> ads) {
        if (ads != null) {
            ads.removeIf(AdData::isCacheValid);
        }
    }

    /** Whether path names a file that is there. */
    public static boolean isValidPath(String path) {
        return !TextUtils.isEmpty(path) && new java.io.File(path).isFile();
    }

    /** Whether the URL opens the app store (Google Play) rather than downloading a file. */
    public static boolean isGpUrl(String url) {
        return url != null && (url.startsWith("market://") || url.contains("play.google.com/store"));
    }

    /**
     * The URL that an ad's link leads to after its redirects ({@link funu.UrlResolver#follow}),
     * kept in the "final_url" table under key; empty when the link can't be followed.
     */
    public static String resolveUrl(String url, String key) {
        String current;
        try {
            current = url == null ? null : funu.UrlResolver.follow(url);
        } catch (Exception e) {
            return "";
        }
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(current)) {
            new DbTable("final_url").put(key, current);
        }
        return current;
    }
}
