/*
 * Runs download tracking off the caller's thread. track gives a non-empty URL array to TaskBase as
 * a TrackCallback task and does nothing when the array is null or empty. trackWithUA sends one URL
 * through UrlTracker with the given user agent and referrer, then reports success or failure to an
 * optional callback.
 */
package com.talnero.ads.download;

import android.app.Application;
import android.content.Context;

import com.talnero.ads.sharemob.TrackType;

import funu.AppLogger;
import funu.TaskBase;
import funu.TrackHelper;
import funu.UrlTracker;

public class AdDownloader {

    public static Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    static void trackWithUA(String baseUrl, TrackHelper.TrackCallBack trackCallBack, String ua, String referrer) {
        AppLogger.debug("AdDownloaderManager", "-->trackWithUA--baseUrl:" + baseUrl);
        boolean success = UrlTracker.track(baseUrl, ua, TrackType.DOWNLOAD, referrer);
        // Both branches skip the callback when it is null, so that caller gets no outcome; the
        // only trace is the debug log of the URL made earlier.
        if (!success) {
            if (trackCallBack != null) {
                trackCallBack.onFailed(baseUrl);
            }
        } else if (trackCallBack != null) {
            trackCallBack.onSuccess(baseUrl);
        }
    }

    public static void track(Context context, String packageName, String referrer, final String[] urls,
                             final int index, final String trackExtra) {

        if ((urls != null) && (urls.length > 0)) {
            TaskBase.execute(new TrackCallback(urls, context, packageName, referrer, index, trackExtra));
        }
    }
}
