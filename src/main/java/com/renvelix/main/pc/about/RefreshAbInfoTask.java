/*
 * Forces a fresh AB info load: execute clears the cached "ab_info" config and calls trackAppStart
 * for the key with true; callback refreshes the dialog from ConfigManager or shows an error toast.
 */
package com.renvelix.main.pc.about;

import com.talnero.ccf.ConfigManager;
import com.talnero.core.lang.AppContext;
import com.talnero.core.net.NetUtils;
import com.talnero.core.utils.ui.ToastUtils;

import funu.AnalyticsTrigger;
import funu.TaskExecutor;

class RefreshAbInfoTask extends TaskExecutor.AsyncTaskBase {
  final RefreshAbInfoClickListener parent;

  RefreshAbInfoTask(RefreshAbInfoClickListener parent) {
    this.parent = parent;
  }

  @Override public void callback(Exception e) {
    if (e != null) {
      ToastUtils.show("error", 0);
    } else {
      parent.dialog.update(ConfigManager.getInstance().getConfigs(parent.key));
    }
  }

  @Override public void execute() throws Exception {
    // Without network info nothing is cleared, so the dialog is refilled from the configs as they
    // stand.
    if (NetUtils.getNetworkInfo(AppContext.getContext()) == null) {
      return;
    }
    ConfigManager.getInstance().clear("ab_info");
    AnalyticsTrigger.trackAppStart(parent.activity, parent.key, true);
  }
}
