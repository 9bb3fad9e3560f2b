/*
 * Finishes the stored host activity on any click; SingleImageFactory.showCloseButton installs it
 * on the close button.
 */
package com.talnero.ads.interstitial.factories;

import android.app.Activity;
import android.view.View;

class SingleImgCloseClickListener implements View.OnClickListener {
    final Activity activity;
    final SingleImageFactory holder;

    SingleImgCloseClickListener(SingleImageFactory interstitialHolder, Activity activity) {
        this.holder = interstitialHolder;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
