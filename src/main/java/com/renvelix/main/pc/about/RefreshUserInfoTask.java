/*
 * Refreshes the account token in the background, then redraws the activity's user info and, when
 * visible, the token text from Prefs.
 */
package com.renvelix.main.pc.about;

import android.widget.TextView;

import com.talnero.rmi.AccountService;

import funu.Prefs;
import funu.TaskExecutor;

import video.watchit.R;

class RefreshUserInfoTask extends TaskExecutor.AsyncTaskBase {
  final ResetIdConfirmListener parent;

  RefreshUserInfoTask(ResetIdConfirmListener parent) {
    this.parent = parent;
  }

  @Override public void callback(Exception e) {
    // Runs whether or not the refresh threw, since e is not checked.
    parent.activity.showUserInfo();
    if (parent.activity.findViewById(R.id.avg).isShown()) {
      ((TextView) parent.activity.findViewById(R.id.avg)).setText(
          "token=" + Prefs.getString("key_user_token"));
    }
  }

  @Override public void execute() throws Exception {
    AccountService.getInstance().refreshToken();
  }
}
