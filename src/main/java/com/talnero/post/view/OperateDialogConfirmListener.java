package com.talnero.post.view;

import android.view.View;

/**
 * A click passes the OperateDialog to its mOperateListener and does nothing when none is set. The
 * dialog itself is not dismissed here, so closing it is up to the listener.
 */
final class OperateDialogConfirmListener implements View.OnClickListener {
    final OperateDialog dialog;

    OperateDialogConfirmListener(OperateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        OperateDialog.OperateListener listener = dialog.mOperateListener;
        if (listener != null) {
            listener.onOperate(dialog);
        }
    }
}
