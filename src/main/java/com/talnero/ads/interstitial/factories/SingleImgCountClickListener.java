/*
 * On each click it writes one fixed log line under the single-image interstitial tag and changes
 * no state.
 */
package com.talnero.ads.interstitial.factories;

import android.view.View;

import funu.AppLogger;

class SingleImgCountClickListener implements View.OnClickListener {
    final SingleImageFactory holder;

    SingleImgCountClickListener(SingleImageFactory interstitialHolder) {
        this.holder = interstitialHolder;
    }

    @Override
    public void onClick(View view) {
        AppLogger.log("AdsHonor.InterstitialSingleImg", "click countView");
    }
}
