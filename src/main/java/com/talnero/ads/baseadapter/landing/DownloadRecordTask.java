/*
 * Looks up the stored download record for the landing page's ad and shows it in the page's
 * download view. execute fetches the record into a field that callback then reads, so callback
 * only sees a record after execute has run. An installed app wins over any record. With neither a
 * record nor an installed app, the work passes to DownloadStatusTask.
 */
package com.talnero.ads.baseadapter.landing;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.inject.AdDownloadRecord;
import com.talnero.ads.sharemob.landing.LandPageViewControl;

import funu.AppLogger;
import funu.TaskBase;

class DownloadRecordTask extends TaskBase.Task {

    /**
     * Stays null when execute fails or finds nothing, which sends callback down its fallback
     * branch.
     */
    AdDownloadRecord downloadRecord = null;

    final SAdLandingPageActivity landingActivity;

    DownloadRecordTask(SAdLandingPageActivity activity) {
        landingActivity = activity;
    }

    @Override
    public void callback(Exception e) {
        if (downloadRecord == null || LandPageViewControl.isAppInstalled(ContextHolder.getContext(), landingActivity.mNativeAd)) {
            if (LandPageViewControl.isAppInstalled(ContextHolder.getContext(), landingActivity.mNativeAd)) {
                landingActivity.mLandPageViewControl.updateDownloadStatus(landingActivity.mNativeAd.getDownloadId(), 23, 100L, 100L);
            } else {
                // No record and no installed app: the follow-up task reads a plain status for the
                // same download id through this task's landingActivity.
                TaskBase.exec(new DownloadStatusTask(this));
            }
            return;
        }
        AppLogger.debug("AD.Adshonor.SAdLandingPageActivity", "Record status: " + downloadRecord.getStatus());
        AppLogger.debug("AD.Adshonor.SAdLandingPageActivity", "Download Record status: " + downloadRecord.getStatus());
        // Statuses without a case here leave the view as it is.
        switch (downloadRecord.getStatus()) {
            case WAITING:
                landingActivity.mLandPageViewControl.updateDownloadStatus(landingActivity.mNativeAd.getDownloadId(), 1, 1L, 100L);
                landingActivity.mGpAppDownHelper.notifyFinish(landingActivity.mNativeAd.getDownloadId());
                // falls through to the processing state
            case PROCESSING:
                // Sizes go total first, then completed, the same order as the paused cases below.
                landingActivity.mLandPageViewControl.updateDownloadStatus(landingActivity.mNativeAd.getDownloadId(), 22, downloadRecord.getTotalSize(),
                        downloadRecord.getCompletedSize());
                landingActivity.mGpAppDownHelper.notifyFinish(landingActivity.mNativeAd.getDownloadId());
                break;
            case COMPLETED:
                landingActivity.mLandPageViewControl.updateDownloadStatus(landingActivity.mNativeAd.getDownloadId(), 21, 100L, 100L);
                break;
            case USER_PAUSE:
            case AUTO_PAUSE:
            case MOBILE_PAUSE:
                landingActivity.mLandPageViewControl.updateDownloadStatus(landingActivity.mNativeAd.getDownloadId(), 24, downloadRecord.getTotalSize(),
                        downloadRecord.getCompletedSize());
                break;
        }
    }

    @Override
    public void execute() throws Exception {
        try {
            // Any exception from the lookup is only logged, which leaves downloadRecord null.
            downloadRecord = landingActivity.mGpAppDownHelper.getDownloadRecord(landingActivity.mNativeAd.getDownloadId());

        } catch (Exception ex) {
            AppLogger.warn("AD.Adshonor.SAdLandingPageActivity", "No app download Record!");
        }
    }
}
