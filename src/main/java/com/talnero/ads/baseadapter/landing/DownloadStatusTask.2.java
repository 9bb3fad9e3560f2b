package com.talnero.ads.baseadapter.landing;

import funu.AppLogger;
import funu.TaskBase;

/**
 * execute stores the helper's status for the ad; callback pushes an update only when that status
 * is 1.
 */
class DownloadStatusTask extends TaskBase.Task {
    final AdVideoLandingPageActivity activity;
    int downloadStatus = 0;

    DownloadStatusTask(final AdVideoLandingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(Exception e) {
        // If execute threw before assigning, downloadStatus is still 0 and no update is sent.
        if (downloadStatus == 1) {
            activity.mLandPageViewControl.updateStatus(activity.mNativeAd.getDownloadKey(), 21, 100, 100);
        }
    }

    @Override
    public void execute() throws Exception {
        downloadStatus = activity.mGpAppDownHelper.getDownloadStatus(activity.mNativeAd.getDownloadKey());
        AppLogger.debug("pandax", "Download status: " + downloadStatus);
    }
}
