/*
 * On each show of the tip, reports a show stat, records the current time as the last show time in
 * PushPopSettings, and raises the fragment's mNotificationDialogShow flag, which
 * NotificationDialogDismissListener clears.
 */
package com.renvelix.main;

import funu.StatsReporter;
import funu.PushPopSettings;

import com.talnero.tip.ShowCallback;

final class NotificationTipShowListener implements ShowCallback {
    final BaseHomeFragment fragment;

    NotificationTipShowListener(BaseHomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onShown() {
        StatsReporter.reportShow("/push_pop/x/x");
        PushPopSettings.setLastShowTime(System.currentTimeMillis());
        this.fragment.mNotificationDialogShow = true;
    }
}
