/*
 * Closes the offline guide activity on a tap, after first reporting action code 2 for the
 * activity's ad and uuid.
 */
package com.talnero.ads.sharemob.offline;

import android.view.View;

import funu.OfflineGuideStats;

class FinishClickListener implements View.OnClickListener {
    final OfflineNetGuideActivity activity;

    FinishClickListener(final OfflineNetGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reads mNativeAd with no null check, so the activity must hold an ad by the time this is
        // tapped.
        OfflineGuideStats.collectAction(activity.mUUID, activity.mNativeAd.getSessionId(), activity.mNativeAd.getNativeAdId(), activity.mNativeAd.getExpireTime(), 2);
        activity.finish();
    }
}
