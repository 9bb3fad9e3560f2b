/*
 * Click handler for the retain dialog's booking option. It stops the breathing animation, reports
 * retain action code 1, books the ad's download, shows the R.string.c4 toast and dismisses the
 * dialog.
 */
package com.talnero.ads.baseadapter.landing;

import android.view.View;

import com.talnero.ads.sharemob.ShareMobConfig;

import funu.AdJsonLoader;
import funu.LandingStats;
import funu.ToastUtil;

import video.watchit.R;

class RetainBookClickListener implements View.OnClickListener {
    final LandingRetainDialog dialog;

    RetainBookClickListener(final LandingRetainDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.mBreathSet != null && dialog.mBreathSet.isRunning()) {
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
        // BookTextTask fills in mIsNetWorkWifi. On Wi-Fi the booking is set for now plus the book
        // delay with the flag false, so a 3600000 ms delay places it one hour ahead; off Wi-Fi it
        // is booked for now with the flag true.
        if (dialog.mIsNetWorkWifi) {
            AdJsonLoader.bookDownload(dialog.mNativeAd, "ad", false, System.currentTimeMillis() + ShareMobConfig.getBookDelayTime());
        } else {
            AdJsonLoader.bookDownload(dialog.mNativeAd, "ad", true, System.currentTimeMillis());
        }
        ToastUtil.show(R.string.c4, 0);
        dialog.dismissAllowingStateLoss();
    }
}
