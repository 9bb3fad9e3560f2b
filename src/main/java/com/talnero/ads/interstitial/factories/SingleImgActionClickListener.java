package com.talnero.ads.interstitial.factories;

import android.app.Activity;
import android.view.View;

class SingleImgActionClickListener implements View.OnClickListener {
    final Activity activity;
    final InterstitialHolder holder;

    SingleImgActionClickListener(InterstitialHolder interstitialHolder, Activity activity) {
        this.holder = interstitialHolder;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.holder.factory.showCloseButton(this.activity);
        if (this.holder.listener != null) {
            this.holder.listener.onClose();
        }
    }
}
