/*
 * Handles the download setting dialog. A chosen resolution is saved as the download preference and
 * confirmed with a toast built from a format string resource, and then the dialog closes. The
 * dismissal is passed to the host through the parent's presenter.
 */
package com.talnero.helper.operatevideo;

import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.ui.ToastUtils;
import com.talnero.minivideo.helper.GuideHelper;
import com.talnero.minivideo.widget.DownloadSettingDialog;

import video.watchit.R;

class ResolutionSelectCallback implements DownloadSettingDialog.OnResolutionSelectListener {
    final OperateDialogCallback parent;
    final DownloadSettingDialog dialog;

    ResolutionSelectCallback(OperateDialogCallback parent, DownloadSettingDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onResolutionSelected(String resolution) {
        GuideHelper.setDownloadResolution(resolution);
        // The string resource is used as a format pattern, with the chosen resolution as its one
        // argument.
        ToastUtils.show(String.format(AppContext.getContext().getString(R.string.a61), resolution),
                0);
        dialog.dismiss();
    }

    @Override
    public void onDialogDismiss() {
        parent.controller.operateCallback.onDialogDismiss();
    }
}
