/*
 * Finishes the activity it was built with on any click, whichever view was clicked.
 */
package com.talnero.ads.interstitial.factories;

import android.app.Activity;
import android.view.View;

class WebViewCloseClickListener implements View.OnClickListener {
    final Activity activity;
    final WebViewHolder holder;

    WebViewCloseClickListener(WebViewHolder webViewHolder, Activity activity) {
        this.holder = webViewHolder;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
