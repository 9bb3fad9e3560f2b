/*
 * Dismisses the ReportBottomDialog on click with dismissAllowingStateLoss, so a click after the
 * host's state is saved does not fail.
 */
package com.talnero.post.view;

import android.view.View;

final class ReportBottomDialogDismissListener implements View.OnClickListener {
    final ReportBottomDialog dialog;

    ReportBottomDialogDismissListener(ReportBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismissAllowingStateLoss();
    }
}
