/*
 * Forwards a click on the middle banner to the ad's own click handling, tagged "middle", with the
 * fixed flags true and false and an action type of -1.
 */
package com.talnero.ads.baseadapter.landing;

import android.view.View;

import com.talnero.ads.sharemob.ShareMobAd;

class MiddleBannerClickListener implements View.OnClickListener {
    final AdVideoLandingPageActivity activity;
    final ShareMobAd shareMobAd;

    MiddleBannerClickListener(final AdVideoLandingPageActivity activity, final ShareMobAd shareMobAd) {
        this.activity = activity;
        this.shareMobAd = shareMobAd;
    }

    @Override
    public void onClick(View view) {
        shareMobAd.handleClick(view.getContext(), "middle", true, false, -1);
    }
}
