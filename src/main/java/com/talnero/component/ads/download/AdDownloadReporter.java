package com.talnero.component.ads.download;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.download.DownloadReporter;
import com.talnero.content.item.AppItem;

import funu.EventReporter;

import java.util.HashMap;

/**
 * Reports the steps of the ad app downloads: a download that pauses, with why, and one that
 * fails, with its error.
 */
public class AdDownloadReporter {

    /** Reports the pause (pauseDesc: auto_pause, mobile_pause or user_pause) of an app download. */
    public static void reportPause(String sourceType, String itemId, String packageName, String pauseDesc) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("source_type", sourceType);
        properties.put("item_id", itemId);
        properties.put("pkg", packageName);
        properties.put("pause_desc", pauseDesc);
        EventReporter.reportStat(ContextHolder.getContext(), "Ad_Download_Pause", properties);
    }

    /** Reports an app download that failed, with the error's message. */
    public static void reportError(String adType, String url, String packageName, String message, boolean flag) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("source_type", adType);
        properties.put("url", url);
        properties.put("pkg", packageName);
        properties.put("msg", message);
        properties.put("flag", String.valueOf(flag));
        EventReporter.reportStat(ContextHolder.getContext(), "Ad_Download_Error", properties);
    }

    /** Reports an app that an ad brings, sent on to the user (its title, package and file). */
    public static void sendAppItem(AppItem item, String packageName) {
        DownloadReporter.stat(ContextHolder.getContext(), "Ad_Send_App", "title", item.getTitle(), "pkg", packageName,
                "path", item.getFilePath());
    }
}
