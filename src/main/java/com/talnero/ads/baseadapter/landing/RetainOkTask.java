/*
 * Runs after a click handled by FullScreenAdController. execute stores network availability in the
 * static sIsNetWorkAvailable. callback then dismisses the dialog and shows the offline guide when
 * there is no network and the ad supports offline use. Finally it either handles the ad click or
 * resumes the paused download.
 */
package com.talnero.ads.baseadapter.landing;

import com.talnero.ads.sharemob.action.ActionHelper;
import com.talnero.ads.sharemob.offline.OfflineNetGuideLauncher;
import com.talnero.ads.utils.NetworkStateUtils;

import funu.AdDownloadHelper;
import funu.TaskBase;

import video.watchit.R;

class RetainOkTask extends TaskBase.Task {
    final FullScreenAdController controller;

    RetainOkTask(final FullScreenAdController fullScreenAdController) {
        this.controller = fullScreenAdController;
    }

    @Override
    public void callback(Exception taskCall) {
        controller.dialog.dismissAllowingStateLoss();
        if ((!LandingRetainDialog.sIsNetWorkAvailable) && (ActionHelper.supportOffline(controller.dialog.mNativeAd))) {
            OfflineNetGuideLauncher.showGuideDialog(controller.dialog.getContext(), controller.dialog.mNativeAd, controller.dialog.mNativeAd.getContext().getResources().getString(R.string.bb), controller.dialog.mNativeAd.getContext().getResources().getString(R.string.b9));
        }
        // Any status other than null or PAUSE triggers a "landpage" click, with an action type
        // taken from whether the status is INSTALL or OPEN.
        if ((controller.dialog.mNativeAd != null) && (controller.dialog.mStatus != null) && (controller.dialog.mStatus != SAdLandingPageActivity.Status.PAUSE)) {
            controller.dialog.mNativeAd.handleClick(controller.dialog.getContext(), "landpage", false, true, ActionHelper.getActionType(controller.dialog.mStatus == SAdLandingPageActivity.Status.INSTALL, controller.dialog.mStatus == SAdLandingPageActivity.Status.OPEN));
        }
        // PAUSE resumes the existing download by its id instead, so at most one of these two
        // branches runs.
        if ((controller.dialog.mNativeAd != null) && (controller.dialog.mStatus == SAdLandingPageActivity.Status.PAUSE)) {
            AdDownloadHelper.resumeDownload(controller.dialog.mNativeAd.getDownloadId());
        }
    }

    @Override
    public void execute() throws Exception {
        LandingRetainDialog.sIsNetWorkAvailable = NetworkStateUtils.isNetworkAvailable(controller.dialog.getContext());
    }
}
