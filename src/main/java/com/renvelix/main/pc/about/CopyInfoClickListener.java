/*
 * On click, copies the clicked TextView's text through the activity and logs the current AB info.
 */
package com.renvelix.main.pc.about;

import android.view.View;
import android.widget.TextView;

import com.talnero.core.ConfigHelper;
import com.talnero.core.Logger;

class CopyInfoClickListener implements View.OnClickListener {

  final ProductSettingsActivity activity;


  @Override
  public void onClick(View view) {
    // Other view types copy nothing, but the AB info is still logged.
    if (view instanceof TextView) {
      activity.copyToClipboard(((TextView) view).getText().toString());
    }
    Logger.i("product_setting", "/--ab_info == " + ConfigHelper.getAbInfo());
  }

  CopyInfoClickListener(ProductSettingsActivity activity) {
    this.activity = activity;
  }
}
