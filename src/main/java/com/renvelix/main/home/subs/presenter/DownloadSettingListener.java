/*
 * Handles the download-resolution dialog. It saves the chosen resolution through GuideHelper,
 * shows a short toast whose format string has the resolution filled in, and then closes the dialog
 * it was given. Nothing happens when the dialog reports a dismissal.
 */
package com.renvelix.main.home.subs.presenter;

import android.widget.Toast;

import com.talnero.core.lang.ContextHolder;
import com.talnero.core.utils.ui.ToastUtils;
import com.talnero.minivideo.helper.GuideHelper;
import com.talnero.minivideo.widget.DownloadSettingDialog;

import video.watchit.R;

class DownloadSettingListener implements DownloadSettingDialog.OnResolutionSelectListener {
    final NestedSubscriptionPresenter presenter;
    final DownloadSettingDialog dialog;

    DownloadSettingListener(NestedSubscriptionPresenter presenter, DownloadSettingDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onResolutionSelected(String resolution) {
        GuideHelper.setDownloadResolution(resolution);
        ToastUtils.showText(String.format(ContextHolder.getContext()
                .getString(R.string.a61), resolution), Toast.LENGTH_SHORT);
        // Dismissing here means a selection closes the dialog without any action from the caller.
        dialog.dismiss();
    }

    @Override
    public void onDialogDismiss() {

    }
}
