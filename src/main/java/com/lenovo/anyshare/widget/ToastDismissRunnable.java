/*
 * Dismisses the given ToastDialog when run, and only if it is still showing, so running it after
 * the dialog has already closed does nothing.
 */
package com.lenovo.anyshare.widget;

class ToastDismissRunnable implements Runnable {

    final ToastDialog dialog;

    ToastDismissRunnable(ToastDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
