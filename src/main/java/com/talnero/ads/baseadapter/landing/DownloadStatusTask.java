package com.talnero.ads.baseadapter.landing;

import funu.AdDownloadHelper;
import funu.AppLogger;
import funu.TaskBase;

/**
 * Runs only when DownloadRecordTask finds no record and the app is not installed. Execute reads
 * the status from AdDownloadHelper and callback applies it.
 */
class DownloadStatusTask extends TaskBase.Task {

    int downloadStatus = 0;

    final DownloadRecordTask owner;

    DownloadStatusTask(DownloadRecordTask task) {
        owner = task;
    }

    /**
     * Any other status leaves the view unchanged. So does an exception from execute, since
     * downloadStatus then keeps its 0 default.
     */
    @Override
    public void callback(Exception e) {
        // status 1 is shown the same way as a completed download
        if (downloadStatus == 1) {
            owner.landingActivity.mLandPageViewControl.updateDownloadStatus(owner.landingActivity.mNativeAd.getDownloadId(), 21, 100L, 100L);
        }
    }

    @Override
    public void execute() throws Exception {
        downloadStatus = AdDownloadHelper.getDownloadStatus(owner.landingActivity.mNativeAd.getDownloadId());
        AppLogger.debug("AD.Adshonor.SAdLandingPageActivity", "Download status: " + downloadStatus);
    }
}
