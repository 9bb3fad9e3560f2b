/*
 * Click listener that asks the owning activity to show its country GPS list dialog.
 */
package com.renvelix.main.pc.about;

import android.view.View;

class GpsDialogClickListener implements View.OnClickListener {


  final ProductSettingsActivity activity;


  @Override
  public void onClick(View view) {
    activity.showCountryGpsListDialog();
  }

  GpsDialogClickListener(ProductSettingsActivity activity) {
    this.activity = activity;
  }

}
