/*
 * Task behind ReloadAbInfoListener: execute calls AnalyticsTrigger.trackAppStart for the key with
 * false, and callback reloads the dialog from ConfigManager's configs for that key or shows an
 * error toast.
 */
package com.renvelix.main.pc.about;

import com.talnero.ccf.ConfigManager;
import com.talnero.core.lang.AppContext;
import com.talnero.core.net.NetUtils;
import com.talnero.core.utils.ui.ToastUtils;

import funu.AnalyticsTrigger;
import funu.TaskExecutor;

class LoadAbInfoTask extends TaskExecutor.AsyncTaskBase {

  final ReloadAbInfoListener parent;


  @Override
  public void callback(Exception exc) {
    if (exc != null) {
      ToastUtils.show("error", 0);
    } else {
      parent.dialog.update(ConfigManager.getInstance().getConfigs(parent.key));
    }
  }

  @Override
  public void execute() throws Exception {
    // With no network info it returns without throwing, so no error is shown.
    if (NetUtils.getNetworkInfo(AppContext.getContext()) == null) {
      return;
    }
    AnalyticsTrigger.trackAppStart(parent.activity, parent.key, false);
  }

  LoadAbInfoTask(ReloadAbInfoListener parent) {
    this.parent = parent;
  }
}
