/*
 * When the dialog is confirmed, opens the "download" destination through ContentLauncher and then
 * reports onDone to the optional callback. The open comes first, so it happens even when the
 * callback is null.
 */
package com.lenovo.anyshare.download.ui;

import android.content.Context;

import com.talnero.widget.dialog.base.DialogOkListener;

import funu.ContentLauncher;

final class ConfirmCallbackListener implements DialogOkListener {
    final Context context;
    final FullScreenAdController.Callback callback;

    ConfirmCallbackListener(Context context, FullScreenAdController.Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onOK() {
        ContentLauncher.open(context, "download");
        FullScreenAdController.Callback callback = this.callback;
        if (callback != null) {
            callback.onDone();
        }
    }
}
