/*
 * Runs when the user confirms the notification-permission dialog. It records the confirmation
 * through NotificationUtils and then tries to open the system notification settings.
 */
package com.talnero.notify.ongoing.manage.view;

import android.content.Context;

import com.talnero.core.utils.NotificationUtils;
import com.talnero.widget.dialog.base.DialogOkListener;

import funu.NotificationSettingsHelper;

class NotificationSettingsOpener implements DialogOkListener {

    final OngoingNotificationActivity activity;

    final Context context;

    NotificationSettingsOpener(OngoingNotificationActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onOK() {
        NotificationUtils.onGuideConfirmed(context);
        // Any exception from opening settings is swallowed, so the confirmation stays recorded and
        // the user simply remains on the list screen.
        try {
            NotificationSettingsHelper.openSettings(context);
        } catch (Exception ignored) {
        }
    }
}
