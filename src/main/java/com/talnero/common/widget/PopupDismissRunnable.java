package com.talnero.common.widget;

final class PopupDismissRunnable implements Runnable {
    final TextTipPopup popup;

    PopupDismissRunnable(TextTipPopup textTipPopup) {
        this.popup = textTipPopup;
    }

    public final void run() {
        // Checks isShowing first so a late run after an earlier dismissal does nothing.
        if (TextTipPopup.getPopup(this.popup).isShowing()) {
            TextTipPopup.getPopup(this.popup).dismiss();
        }
    }
}
