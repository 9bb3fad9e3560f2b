/*
 * Click listener that keeps the activity, config key and list dialog for RefreshAbInfoTask and
 * starts a new task on each click.
 */
package com.renvelix.main.pc.about;

import android.view.View;

import funu.TaskExecutor;

class RefreshAbInfoClickListener implements View.OnClickListener {


  final ProductSettingsActivity activity;
  final String key;
  final CustomListCustomDialog dialog;


  @Override
  public void onClick(View view) {
    TaskExecutor.execute(new RefreshAbInfoTask(this));
  }

  RefreshAbInfoClickListener(ProductSettingsActivity activity, String item,
      CustomListCustomDialog tPopupDialog) {
    this.activity = activity;
    this.key = item;
    this.dialog = tPopupDialog;
  }
}
