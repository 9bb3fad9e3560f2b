package com.renvelix.main.tip;

import android.view.View;

import funu.NotificationSettingsHelper;
import funu.StatsReporter;


final class OkDialogClickListener implements View.OnClickListener {
    final NotificationTipDialog dialog;

    OkDialogClickListener(NotificationTipDialog notificationTipDialog) {
        this.dialog = notificationTipDialog;
    }

    @Override
    public final void onClick(View view) {
        StatsReporter.reportClick("/push_pop/ok/x", null);
        NotificationSettingsHelper.openSettings(this.dialog.getActivity());
    }
}
