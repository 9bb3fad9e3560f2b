/*
 * Forwards download events for the landing page's ad straight into the activity's view control as
 * status codes, with sizes given total first, then completed. Delete and update events are only
 * logged.
 */
package com.talnero.ads.baseadapter.landing;

import com.talnero.ads.inject.AdDownloadListener;
import com.talnero.ads.inject.AdDownloadRecord;

import funu.AppLogger;

class LandingDownloadListener implements AdDownloadListener {

    final SAdLandingPageActivity landingActivity;

    LandingDownloadListener(SAdLandingPageActivity activity) {
        landingActivity = activity;
    }

    @Override
    public void onStart(AdDownloadRecord downRecord) {
        AppLogger.debug("AD.Adshonor.SAdLandingPageActivity", "onStart");
        // A start resets the shown sizes to 0 of 0.
        landingActivity.mLandPageViewControl.updateDownloadStatus(downRecord.getId(), 1, 0L, 0L);
    }

    @Override
    public void onDownloadedItemDelete(String id) {
        AppLogger.debug("AD.Adshonor.SAdLandingPageActivity", "onDownloadedItemDelete");
    }

    @Override
    public void onUpdate(String id) {
        AppLogger.debug("AD.Adshonor.SAdLandingPageActivity", "onUpdate");
    }

    @Override
    public void onPause(String id) {
        AppLogger.debug("AD.Adshonor.SAdLandingPageActivity", "onPause");
        // Pause carries no sizes and sends 0 of 0 with code 5, the same code a failed result uses.
        landingActivity.mLandPageViewControl.updateDownloadStatus(id, 5, 0L, 0L);
    }

    @Override
    public void onProgress(String id, long finished, long totalSize) {
        // The callback gives finished before totalSize, but the view control takes total first,
        // hence the swap.
        landingActivity.mLandPageViewControl.updateDownloadStatus(id, 3, totalSize, finished);
    }

    @Override
    public void onDownloadResult(String id, boolean succ, String path) {
        AppLogger.debug("AD.Adshonor.SAdLandingPageActivity", "onDownloadResult");
        // Success shows the download done; a failure shows it paused, to be resumed.
        landingActivity.mLandPageViewControl.updateDownloadStatus(id, succ ? 7 : 5, 100L, 100L);
    }
}
