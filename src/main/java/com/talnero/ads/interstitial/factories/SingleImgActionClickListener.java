package com.talnero.ads.interstitial.factories;

import android.app.Activity;
import android.view.View;

/**
 * The ad's action was taken: the page shows its close button and tells the ad's tracker it closes.
 */
class SingleImgActionClickListener implements View.OnClickListener {
    final Activity activity;
    final SingleImageFactory holder;

    SingleImgActionClickListener(SingleImageFactory interstitialHolder, Activity activity) {
        this.holder = interstitialHolder;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.holder.showCloseButton(this.activity);
        if (this.holder.callback != null) {
            this.holder.callback.onClose();
        }
    }
}
