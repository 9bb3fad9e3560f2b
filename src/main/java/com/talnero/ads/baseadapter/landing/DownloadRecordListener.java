/*
 * Forwards download events to the landing page view control as status codes with progress. Each
 * update is keyed by the activity's native ad download key, not by the record or string the event
 * carries, and delete and update events are only logged.
 */
package com.talnero.ads.baseadapter.landing;

import com.talnero.ads.inject.AdDownloadListener;
import com.talnero.ads.inject.AdDownloadRecord;

import funu.AppLogger;

class DownloadRecordListener implements AdDownloadListener {
    final AdVideoLandingPageActivity activity;

    DownloadRecordListener(final AdVideoLandingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(AdDownloadRecord adDownloadRecord) {
        AppLogger.debug("pandax", "onStart");
        // A start resets progress to 0 of 0.
        activity.mLandPageViewControl.updateStatus(activity.mNativeAd.getDownloadKey(), 1, 0, 0);
    }

    @Override
    public void onDownloadedItemDelete(String s) {
        AppLogger.debug("pandax", "onDownloadedItemDelete");
    }

    @Override
    public void onUpdate(String s) {
        AppLogger.debug("pandax", "onUpdate");
    }

    @Override
    public void onPause(String s) {
        AppLogger.debug("pandax", "onPause");
        // A pause sends code 5 with zero progress, the same code that a failed result sends.
        activity.mLandPageViewControl.updateStatus(activity.mNativeAd.getDownloadKey(), 5, 0, 0);
    }

    @Override
    public void onProgress(String s, long l, long l1) {
        // l1 fills the first numeric slot and l the second; progress events are not logged.
        activity.mLandPageViewControl.updateStatus(activity.mNativeAd.getDownloadKey(), 3, l1, l);
    }

    @Override
    public void onDownloadResult(String s, boolean b, String s1) {
        AppLogger.debug("pandax", "onDownloadResult" + b);
        // Success shows the download done; a failure shows it paused, to be resumed.
        activity.mLandPageViewControl.updateStatus(activity.mNativeAd.getDownloadKey(), b ? 7 : 5, 100, 100);
    }
}
