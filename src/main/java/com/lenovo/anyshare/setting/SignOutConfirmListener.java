/*
 * Confirm handler for sign-out. It disables the holder's button, shows a progress dialog tagged
 * "account_signout", and runs a SignOutTask on TaskExecutor. The task reads the holder and context
 * back through this listener and dismisses the dialog it is given.
 */
package com.lenovo.anyshare.setting;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.lenovo.anyshare.setting.adapter.SettingSignOutHolder;
import com.talnero.widget.dialog.base.DialogOkListener;
import com.talnero.widget.dialog.custom.CommonProgressCustomDialogFragment;

import funu.TaskExecutor;

import video.watchit.R;

final class SignOutConfirmListener implements DialogOkListener {

    final SettingSignOutHolder holder;
    final Context context;

    SignOutConfirmListener(SettingSignOutHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onOK() {
        holder.updateButton(false);
        // The cast means the context must be a FragmentActivity; the returned fragment goes to the
        // task so it can be dismissed when the task ends.
        final CommonProgressCustomDialogFragment fragment = CommonProgressCustomDialogFragment.showProgressDialog((FragmentActivity) context, "account_signout",
                context.getString(R.string.adw));

        TaskExecutor.exec(new SignOutTask(this, fragment));
    }

}
