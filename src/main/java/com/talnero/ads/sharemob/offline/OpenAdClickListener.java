/*
 * Handles the guide activity's action button. It opens network settings, routes the ad's offline
 * action through OfflineActionRouter, then reports action code 1.
 */
package com.talnero.ads.sharemob.offline;

import android.view.View;

import com.talnero.ads.utils.NetworkStateUtils;

import funu.OfflineGuideStats;

class OpenAdClickListener implements View.OnClickListener{
    final OfflineNetGuideActivity activity;

    OpenAdClickListener(final OfflineNetGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NetworkStateUtils.openNetworkSettings(activity);
        // The activity stays open, since unlike FinishClickListener this click never calls finish.
        OfflineActionRouter.getInstance().route(activity,  activity.mNativeAd.getOfflineAction());
        OfflineGuideStats.collectAction(activity.mUUID, activity.mNativeAd.getSessionId(), activity.mNativeAd.getNativeAdId(), activity.mNativeAd.getExpireTime(), 1);
    }
}
