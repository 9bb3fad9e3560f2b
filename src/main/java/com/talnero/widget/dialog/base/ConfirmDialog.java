package com.talnero.widget.dialog.base;

import android.content.Context;

import com.talnero.widget.dialog.confirm.ConfirmDialogFragment;

/**
 * A confirm dialog set up field by field: title, message, confirm button text and one listener
 * for both answers. It is shown as the app's ConfirmDialogFragment.
 */
public class ConfirmDialog {
    /** Told which button the user chose; cancel also covers the back key. */
    public interface OnConfirmListener {
        void onCancel();

        void onConfirm();
    }

    private final ConfirmDialogFragment.Builder builder = ConfirmDialogFragment.builder();

    public void setTitle(String title) {
        builder.setTitle(title);
    }

    public void setMessage(String message) {
        builder.setMessage(message);
    }

    public void setConfirmText(String text) {
        builder.setOkButton(text);
    }

    public void setCancelText(String text) {
        builder.setCancelText(text);
    }

    /** Told only when the user confirms. */
    public void setOnOkListener(DialogOkListener listener) {
        builder.setOnOkListener(listener);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        builder.setOnOkListener((DialogOkListener) listener::onConfirm);
        builder.setOnCancelListener(listener::onCancel);
    }

    public void show(Context context) {
        builder.show(context);
    }
}
