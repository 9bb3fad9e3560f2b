/*
 * Click handler on the retain dialog. It stops the breathing animation and reports retain action
 * code 1, labelled "reserve_ad" in BOOK status or "ad" otherwise. It then runs RetainOkTask, which
 * checks the network and carries out the ad's action.
 */
package com.talnero.ads.baseadapter.landing;

import android.view.View;

import funu.LandingStats;
import funu.TaskBase;

class FullScreenAdController implements View.OnClickListener {
    final LandingRetainDialog dialog;

    FullScreenAdController(final LandingRetainDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Cancelling first stops the animation from running on after RetainOkTask dismisses the
        // dialog.
        if ((dialog.mBreathSet != null) && dialog.mBreathSet.isRunning()) {
            dialog.mBreathSet.cancel();
        }
        if ((dialog.mNativeAd != null) && (dialog.mNativeAd.getAdshonorData() != null)) {
            if (dialog.mStatus == SAdLandingPageActivity.Status.BOOK) {
                LandingStats.reportRetainAction(dialog.mNativeAd.getPlacementId(), dialog.mNativeAd.getAdId(), 0,
                    dialog.mNativeAd.getCreativeId(), dialog.mNativeAd.getAdshonorData(), 1,
                    dialog.mRetainType, 1, "reserve_ad");
            } else {
                LandingStats.reportRetainAction(dialog.mNativeAd.getPlacementId(), dialog.mNativeAd.getAdId(), 0,
                    dialog.mNativeAd.getCreativeId(), dialog.mNativeAd.getAdshonorData(), 1,
                    dialog.mRetainType, 1, "ad");
            }
        }
        TaskBase.exec(new RetainOkTask(this));
    }
}
