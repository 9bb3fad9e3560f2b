/*
 * Dialog OK listener that holds the activity, config key and list dialog for LoadAbInfoTask and
 * starts it on OK.
 */
package com.renvelix.main.pc.about;

import com.talnero.widget.dialog.base.DialogOkListener;

import funu.TaskExecutor;

class ReloadAbInfoListener implements DialogOkListener {

  final ProductSettingsActivity activity;
  final String key;
  final CustomListCustomDialog dialog;


  @Override
  public void onOK() {
    TaskExecutor.execute(new LoadAbInfoTask(this));
  }

  ReloadAbInfoListener(ProductSettingsActivity activity, String item,
      CustomListCustomDialog tPopupDialog) {
    this.activity = activity;
    this.key = item;
    this.dialog = tPopupDialog;
  }
}
