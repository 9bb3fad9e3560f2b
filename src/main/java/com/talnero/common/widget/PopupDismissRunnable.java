/*
 * Dismisses a TextTipPopup's popup when run, and does nothing if it is no longer showing.
 */
package com.talnero.common.widget;

final class PopupDismissRunnable implements Runnable {
    final TextTipPopup popup;

    PopupDismissRunnable(TextTipPopup textTipPopup) {
        this.popup = textTipPopup;
    }

    public final void run() {
        if (this.popup.getPopup().isShowing()) {
            this.popup.getPopup().dismiss();
        }
    }
}
