/*
 * Runs LoginManager.signOut in execute. callback dismisses the progress dialog, sets the button
 * from the login state, records the outcome as e == null, and on success runs the sign-out hook,
 * shows a toast and finishes the activity; on failure it only shows a different toast.
 */
package com.lenovo.anyshare.setting;

import android.app.Activity;

import com.talnero.core.utils.ui.ToastUtils;
import com.talnero.widget.dialog.custom.CommonProgressCustomDialogFragment;

import funu.LoginManager;
import funu.TaskExecutor;

import video.watchit.R;

class SignOutTask extends TaskExecutor.AsyncTaskBase {

    final SignOutConfirmListener parent;
    final CommonProgressCustomDialogFragment fragment;

    SignOutTask(SignOutConfirmListener parent, CommonProgressCustomDialogFragment fragment) {
        this.parent = parent;
        this.fragment = fragment;
    }

    @Override
    public void execute() throws Exception {
        LoginManager.signOut();
    }

    @Override
    public void callback(Exception e) {
        // The null check covers the case where showProgressDialog returned no dialog.
        if (fragment != null) {
            fragment.dismiss();
        }

        // The button state comes from the real login state rather than from e, so it shows whether
        // sign-out took effect.
        parent.holder.updateButton(LoginManager.isLogin());
        LoginManager.statsSignOut(e == null);

        // Finishing casts parent.context to Activity, so this branch needs an activity context.
        if (e == null) {
            LoginManager.onSignOutSuccess();
            ToastUtils.show(R.string.adz, 0);
            ((Activity) parent.context).finish();
        } else {
            ToastUtils.show(R.string.ady, 0);
        }
    }

}
