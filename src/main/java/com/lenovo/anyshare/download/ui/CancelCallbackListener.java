/*
 * Turns a dialog cancel into the onDone signal of a FullScreenAdController.Callback, and does
 * nothing when no callback was given.
 */
package com.lenovo.anyshare.download.ui;

import com.talnero.widget.dialog.base.DialogCancelListener;

final class CancelCallbackListener implements DialogCancelListener {
    final FullScreenAdController.Callback callback;

    CancelCallbackListener(FullScreenAdController.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel() {
        FullScreenAdController.Callback callback = this.callback;
        if (callback != null) {
            callback.onDone();
        }
    }
}
