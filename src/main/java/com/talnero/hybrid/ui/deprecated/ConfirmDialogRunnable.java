/*
 * Shows a confirm dialog with the given message on the DialogHandler's activity. The builder from
 * ConfirmDialogFactory is cast to ConfirmDialogFragment.Builder to reach show, so it must be that
 * type.
 */
package com.talnero.hybrid.ui.deprecated;

import com.talnero.widget.dialog.base.DialogBuilder;
import com.talnero.widget.dialog.confirm.ConfirmDialogFragment;

import funu.ConfirmDialogFactory;

class ConfirmDialogRunnable implements Runnable {

    final WebClientActivity.DialogHandler holder;
    final String message;

    ConfirmDialogRunnable(WebClientActivity.DialogHandler handler, String messageString) {
        holder = handler;
        message = messageString;
    }

    public void run() {
        DialogBuilder builder = ConfirmDialogFactory.confirmDialog();
        builder.setMessage(message);
        ((ConfirmDialogFragment.Builder) builder).show(holder.activity);
    }
}
