/*
 * Runs LocationManager.updateLocation in the background for the country pick and toasts whether it
 * succeeded.
 */
package com.renvelix.main.pc.about;

import com.talnero.core.utils.ui.ToastUtils;
import com.talnero.location.LocationManager;

import funu.TaskExecutor;

class SetGpsTask extends TaskExecutor.AsyncTaskBase {

  final CountrySelectListener parent;
  boolean success = false;

  SetGpsTask(CountrySelectListener parent) {
    this.parent = parent;
  }

  /**
   * Only success decides the toast; if execute throws, success stays false and the failure toast
   * shows.
   */
  @Override public void callback(Exception e) {
    if (success) {
      ToastUtils.show("Change GPS success", 0);
    } else {
      ToastUtils.show("Change GPS Failed", 0);
    }
  }

  @Override public void execute() throws Exception {
    success = LocationManager.getInstance().updateLocation(parent.activity);
  }
}
