package com.renvelix.main.tip;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
    final NotificationTipDialog dialog;

    DismissDialogClickListener(NotificationTipDialog notificationTipDialog) {
        this.dialog = notificationTipDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismissAllowingStateLoss();
    }
}
