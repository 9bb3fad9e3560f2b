/*
 * Cancel click for the ReportBottomDialog. It dismisses with dismissAllowingStateLoss and reports
 * nothing back to any listener.
 */
package com.talnero.post.view;

import android.view.View;

final class ReportBottomDialogCancelListener implements View.OnClickListener {
    final ReportBottomDialog dialog;

    ReportBottomDialogCancelListener(ReportBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
