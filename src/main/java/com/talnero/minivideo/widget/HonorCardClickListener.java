/*
 * Click listener for an ad's float card: it performs the ShareMobAd's click with the source
 * "floatcard", then reports a float-card click stat.
 */
package com.talnero.minivideo.widget;

import android.view.View;

import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.stats.AdStatsReporter;

class HonorCardClickListener implements View.OnClickListener {
    final DetailHonorCardView view;
    final ShareMobAd adData;

    HonorCardClickListener(DetailHonorCardView view, ShareMobAd adData) {
        this.view = view;
        this.adData = adData;
    }

    @Override
    public void onClick(View v) {
        adData.performClick(view.getContext(), "floatcard");
        // The stat is sent only when adshonor data exists. Its creative type is one of the
        // reported fields, turned into a string by concatenating "".
        if(adData.getAdshonorData() != null){
            AdStatsReporter.statsVideoFloatCardClick(adData.getAdId(),adData.getPid(),adData.getCreativeId(),adData.getPlacementId(),adData.getRid(),adData.getAdshonorData().getCreativeType()+"","floatcard");
        }
    }
}
