package com.talnero.ads.download;

import com.talnero.ads.ContextHolder;

import funu.EventReporter;

import java.util.HashMap;

/**
 * Reports the steps of the ad APK downloads and installs.
 */
public class DownloadWorker {
    static final String TAG = "AD.DownloadWorker";

    /** Reports a step (such as "notification_install") of the request's download or install. */
    public static void report(DownloadRequest request, String event) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("event", event);
        properties.put("url", request.getDownloadUrl());
        properties.put("name", request.getName());
        properties.put("portal", request.getExtraString("portal"));
        EventReporter.reportStat(ContextHolder.getContext(), "Ad_Apk_Install", properties);
    }
}
