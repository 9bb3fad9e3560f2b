package com.talnero.ads.interstitial.factories;

import android.app.Activity;
import android.view.View;

/**
 * The ad's button has taken its action (the app's download, install or open, or the ad's page):
 * the page closes.
 */
class ProgressClickListener implements View.OnClickListener {
    final SingleImageFactory factory;
    final Activity activity;

    ProgressClickListener(SingleImageFactory factory, Activity activity) {
        this.factory = factory;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
