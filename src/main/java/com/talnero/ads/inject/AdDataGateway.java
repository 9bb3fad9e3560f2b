package com.talnero.ads.inject;

import com.talnero.ads.ContextHolder;
import com.talnero.core.ConfigHelper;

import java.util.HashMap;

import funu.EventReporter;

/**
 * What the ads' CPI data may do in the host app, and where it tells of an ad app's download.
 */
public interface AdDataGateway {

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
