package com.talnero.ads.interstitial.factories;

import android.view.View;

/**
 * A tap on the interstitial's content (picture, icon, texts, button) is the ad's click: reported,
 * it opens the ad's landing or
 * action, and the page closes.
 */
class ViewClickListener implements View.OnClickListener {
    final SingleImageFactory factory;

    ViewClickListener(SingleImageFactory factory) {
        this.factory = factory;
    }

    @Override
    public void onClick(View view) {
        factory.adItem.handleClick();
        factory.activity.finish();
    }
}
