/*
 * Sends a reset-button click to AdSalesActivity.resetAllSetting, which wipes all stored ad
 * settings.
 */
package com.talnero.ads.sales;

import android.view.View;

class ResetButtonClickListener implements View.OnClickListener {

    private final AdSalesActivity activity;

    ResetButtonClickListener(AdSalesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetAllSetting();
    }

}
