/*
 * Click listener that asks the owning ProductSettingsActivity to show its config mode dialog.
 */
package com.renvelix.main.pc.about;

import android.view.View;

class ConfigModeClickListener implements View.OnClickListener {

  final ProductSettingsActivity activity;


  @Override
  public void onClick(View view) {
    activity.showConfigModeDialog();
  }

  ConfigModeClickListener(ProductSettingsActivity activity) {
    this.activity = activity;
  }
}
