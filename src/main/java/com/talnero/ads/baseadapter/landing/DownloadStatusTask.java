package com.talnero.ads.baseadapter.landing;

import funu.AdDownloadHelper;
import funu.AppLogger;
import funu.TaskBase;

/**
 * Runs only when DownloadRecordTask finds no record and the app is not installed, or when the
 * video landing page shows. Execute reads the status from AdDownloadHelper and callback applies it.
 */
class DownloadStatusTask extends TaskBase.Task {

    int downloadStatus = 0;

    final DownloadRecordTask owner;
    final AdVideoLandingPageActivity activity;

    DownloadStatusTask(DownloadRecordTask task) {
        owner = task;
        activity = null;
    }

    DownloadStatusTask(final AdVideoLandingPageActivity activity) {
        owner = null;
        this.activity = activity;
    }

    /**
     * Any other status leaves the view unchanged. So does an exception from execute, since
     * downloadStatus then keeps its 0 default.
     */
    @Override
    public void callback(Exception e) {
        if (activity != null) {
            // If execute threw before assigning, downloadStatus is still 0 and no update is sent.
            if (downloadStatus == 1) {
                activity.mLandPageViewControl.updateStatus(activity.mNativeAd.getDownloadKey(), 21, 100, 100);
            }
            return;
        }
        // status 1 is shown the same way as a completed download
        if (downloadStatus == 1) {
            owner.landingActivity.mLandPageViewControl.updateDownloadStatus(owner.landingActivity.mNativeAd.getDownloadId(), 21, 100L, 100L);
        }
    }

    @Override
    public void execute() throws Exception {
        if (activity != null) {
            downloadStatus = activity.mGpAppDownHelper.getDownloadStatus(activity.mNativeAd.getDownloadKey());
            AppLogger.debug("pandax", "Download status: " + downloadStatus);
            return;
        }
        downloadStatus = AdDownloadHelper.getDownloadStatus(owner.landingActivity.mNativeAd.getDownloadId());
        AppLogger.debug("AD.Adshonor.SAdLandingPageActivity", "Download status: " + downloadStatus);
    }
}
