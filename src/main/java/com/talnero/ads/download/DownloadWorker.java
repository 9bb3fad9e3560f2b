package com.talnero.ads.download;

import com.talnero.ads.ContextHolder;

import funu.EventReporter;
import funu.TaskBase;

import java.util.HashMap;

/**
 * Reports the steps of the ad APK downloads and installs, and opens the installed apps.
 */
public class DownloadWorker {
    static final String TAG = "AD.DownloadWorker";

    /** Reports a step (such as "notification_install") of the request's download or install. */
    public static void report(DownloadRequest request, String event) {
        report("Ad_Apk_Install", request, event);
    }

    /** Reports how opening the request's app went: open_success, open_not_installed or open_error. */
    public static void reportOpenResult(DownloadRequest request, String result) {
        report("Ad_Apk_Open", request, result);
    }

    /** Opens the installed app whose package the request's download URL names, on the main thread. */
    public static void openApp(DownloadRequest request) {
        TaskBase.exec(new OpenAppTask(request));
    }

    private static void report(String id, DownloadRequest request, String event) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("event", event);
        properties.put("url", request.getDownloadUrl());
        properties.put("name", request.getName());
        properties.put("portal", request.getExtraString("portal"));
        EventReporter.reportStat(ContextHolder.getContext(), id, properties);
    }
}
