/*
 * Each click only writes one fixed log line under the web view interstitial tag and changes no
 * state.
 */
package com.talnero.ads.interstitial.factories;

import android.view.View;

import funu.AppLogger;

class WebViewCountClickListener implements View.OnClickListener {
    final WebViewHolder holder;

    WebViewCountClickListener(WebViewHolder webViewHolder) {
        this.holder = webViewHolder;
    }

    @Override
    public void onClick(View view) {
        AppLogger.log("AD.AdsHonor.InterstitialWebView", "click countView");
    }
}
