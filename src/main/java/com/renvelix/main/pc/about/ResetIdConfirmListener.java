/*
 * On confirm, resets the device id and the IdManager id, shows the new id where visible, redraws
 * through showBeylaId and starts RefreshUserInfoTask to update the token.
 */
package com.renvelix.main.pc.about;

import android.widget.TextView;

import com.talnero.core.lang.DeviceIdHelper;
import com.talnero.core.utils.ui.ToastUtils;
import com.talnero.net.rmframework.IdManager;
import com.talnero.widget.dialog.base.DialogOkListener;

import funu.TaskExecutor;

import video.watchit.R;

class ResetIdConfirmListener implements DialogOkListener {

  final ProductSettingsActivity activity;


  @Override
  public void onOK() {
    DeviceIdHelper.resetDeviceId();
    IdManager.reset();
    if (activity.findViewById(R.id.we).isShown()) {
      ((TextView) activity.findViewById(R.id.we)).setText(
          "funu id=" + IdManager.getId());
    }
    activity.showBeylaId();
    TaskExecutor.execute(new RefreshUserInfoTask(this));
    // The toast shows right away, without waiting for the token refresh task.
    ToastUtils.show("reset id and update token!", 0);
  }

  ResetIdConfirmListener(ProductSettingsActivity activity) {
    this.activity = activity;
  }
}
