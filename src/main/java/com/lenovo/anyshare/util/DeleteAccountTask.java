/*
 * Runs logout on the executor's worker in execute. The callback first dismisses the loading
 * dialog, so it closes on both outcomes. A non-null exception shows a long error toast; otherwise
 * it queues account cleanup, clears stored feedback and reports the success page.
 */
package com.lenovo.anyshare.util;

import com.lenovo.anyshare.widget.ToastDialog;
import com.talnero.core.utils.ui.ToastUtils;

import funu.FeedbackHelper;
import funu.LoginManager;
import funu.TaskExecutor;

import video.watchit.R;

final class DeleteAccountTask extends TaskExecutor.Task {
    final ToastDialog dialog;

    DeleteAccountTask(ToastDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void callback(Exception e) {
        dialog.dismiss();
        if (e != null) {
            ToastUtils.showToast(R.string.n6, 1);
        } else {
            AccountDeleter.startAccountDeletion();
            FeedbackHelper.clearFeedback();
            AccountDeleter.openDeleteSuccessPage();
        }
    }

    @Override
    public void execute() throws Exception {
        LoginManager.logout();
    }
}
