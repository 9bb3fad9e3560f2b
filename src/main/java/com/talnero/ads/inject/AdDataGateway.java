package com.talnero.ads.inject;

import android.content.Context;

import com.talnero.ads.AdEntry;
import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.AdRecord;
import com.talnero.core.ConfigHelper;

import java.util.HashMap;
import java.util.List;

import funu.EventReporter;

/**
 * What the ads' CPI data may do in the host app, and where it tells of an ad app's download; the
 * host's store of the ads' records (their apps, by placement) with its cleaning and refresh times.
 */
public interface AdDataGateway {

    AdRecord toDbRecord(AdEntry entry);

    List<AdRecord> toDbRecords(List<AdEntry> entries);

    /** How often the stored records are cleaned, how long one stays, ms. */
    long getCleanInterval();

    long getExpireDuration();

    /** The shortest and longest time between two refreshes of a placement's ads, ms. */
    long getMinInterval();

    long getMaxInterval();

    boolean isCleanEnabled();

    boolean isPidEnabled(String pid);

    boolean isDbEnabled();

    void saveRecord(AdRecord record);

    void removeRecords(String pid);

    /** Whether the placement's ads are due for a refresh (forLanding 1: for a landing page). */
    boolean needRefresh(String pid, int forLanding);

    void reportLoadResult(Context context, String portal, int successCnt);

    void reportStats(String pid, HashMap<String, String> map);

    void reportCommand(String type, String cmd, long size, long timestamp);

    /** Whether the cloud lets the ads report the action ("download", ...); on unless it says no. */
    default boolean isSupported(String action) {
        return ConfigHelper.getBooleanConfig(ContextHolder.getContext(), "ad_data_support_" + action, true);
    }

    /** Reports that the ad's app download started, to the stats. */
    default void notifyDownload(String adId, String downloadUrl, String extra, String trackData) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ad_id", adId);
        params.put("download_url", downloadUrl);
        params.put("extra", extra);
        params.put("track_data", trackData);
        EventReporter.reportEvent(ContextHolder.getContext(), "AD_CpiDownload", params);
    }
}
