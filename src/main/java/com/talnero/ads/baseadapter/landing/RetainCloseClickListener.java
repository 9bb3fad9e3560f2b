/*
 * Close handler for the retain dialog. It dismisses the dialog, clears the static shown flag and
 * reports retain action code 4, labelled "reserve_ad" in BOOK status or "ad" otherwise.
 */
package com.talnero.ads.baseadapter.landing;

import android.view.View;

import funu.LandingStats;

class RetainCloseClickListener implements View.OnClickListener {
    final LandingRetainDialog dialog;

    RetainCloseClickListener(final LandingRetainDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissAllowingStateLoss();
        // The flag is static, so clearing it affects every dialog instance, including the check
        // LandingRetainKeyListener makes before it vibrates.
        LandingRetainDialog.setIsShown(false);
        if ((dialog.mNativeAd != null) && (dialog.mNativeAd.getAdshonorData() != null)) {
            if (dialog.mStatus == SAdLandingPageActivity.Status.BOOK) {
                LandingStats.reportRetainAction(dialog.mNativeAd.getPlacementId(), dialog.mNativeAd.getAdId(), 0,
                    dialog.mNativeAd.getCreativeId(), dialog.mNativeAd.getAdshonorData(), 1,
                    dialog.mRetainType, 4, "reserve_ad");
            } else {
                LandingStats.reportRetainAction(dialog.mNativeAd.getPlacementId(), dialog.mNativeAd.getAdId(), 0,
                    dialog.mNativeAd.getCreativeId(), dialog.mNativeAd.getAdshonorData(), 1,
                    dialog.mRetainType, 4, "ad");
            }
        }
    }
}
