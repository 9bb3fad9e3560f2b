package com.renvelix.main.tip;

import android.view.View;

import com.lenovo.anyshare.util.NotificationSettingsUtils;
import funu.StatsReporter;


final class OkDialogClickListener implements View.OnClickListener {
    final NotificationTipDialog dialog;

    OkDialogClickListener(NotificationTipDialog notificationTipDialog) {
        this.dialog = notificationTipDialog;
    }

    @Override
    public final void onClick(View view) {
        StatsReporter.reportClick("/push_pop/ok/x", null);
        NotificationSettingsUtils.openNotificationSettings(this.dialog.getActivity());
    }
}
