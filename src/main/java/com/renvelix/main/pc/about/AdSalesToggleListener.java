/*
 * Persists the ad sales switch under "ad_sales_version" in AdPreferences and shows or hides a
 * given layout to match it.
 */
package com.renvelix.main.pc.about;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.talnero.ads.ContextHolder;

import funu.AdPreferences;
import funu.AppLogger;

class AdSalesToggleListener implements CompoundButton.OnCheckedChangeListener {

  final ProductSettingsActivity activity;
  final FrameLayout layout;

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
    AppLogger.d("product_setting", "onCheckedChanged : " + z);
    // Written on every change before the layout update, so the stored value follows the switch
    // even when layout is null.
    new AdPreferences(ContextHolder.getContext()).putBoolean("ad_sales_version",z);
    if (layout != null) {
      if (z) {
        layout.setVisibility(View.VISIBLE);
      } else {
        layout.setVisibility(View.GONE);
      }
    }
  }

  AdSalesToggleListener(ProductSettingsActivity activity, FrameLayout layout) {
    this.activity = activity;
    this.layout = layout;
  }
}
