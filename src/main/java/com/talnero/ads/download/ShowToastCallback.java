/*
 * Callback that shows a toast with the string resource R.string.of when invoked, ignoring its
 * exception argument.
 */
package com.talnero.ads.download;

import com.talnero.core.utils.ui.ToastUtils;

import funu.TaskBase;

import video.watchit.R;

class ShowToastCallback extends TaskBase.Callback {

  final DownloadAndInstallTask owner;

  ShowToastCallback(DownloadAndInstallTask owner) {
    this.owner = owner;
  }

  @Override
  public void callback(Exception exc) {
    ToastUtils.show(R.string.of, 0);
  }
}
