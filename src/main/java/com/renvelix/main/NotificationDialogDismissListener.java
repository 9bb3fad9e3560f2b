/*
 * Clears the fragment's mNotificationDialogShow flag whenever the dialog is dismissed, whatever
 * the reason; NotificationTipShowListener sets the same flag when the tip is shown.
 */
package com.renvelix.main;

import com.talnero.widget.dialog.base.DialogDismissListener;

final class NotificationDialogDismissListener implements DialogDismissListener {
    final BaseHomeFragment fragment;

    NotificationDialogDismissListener(BaseHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override  // com.talnero.widget.dialog.base.DialogDismissListener
    public final void onDismiss(String reason) {
        this.fragment.mNotificationDialogShow = false;
    }
}
