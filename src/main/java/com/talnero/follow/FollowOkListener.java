/*
 * When the dialog's OK is pressed, opens the notification settings for the task's context, tries
 * to launch the splash screen, and reports a click with action /open tagged with the portal.
 */
package com.talnero.follow;

import funu.NotificationSettingsHelper;
import com.talnero.widget.dialog.base.DialogOkListener;

import funu.SplashLauncher;

import java.util.LinkedHashMap;
import funu.StatsReporter;

class FollowOkListener implements DialogOkListener {
    final FollowNotificationTask parent;
    final String portal;
    final String source;

    FollowOkListener(FollowNotificationTask parent, String portal, String source) {
        this.parent = parent;
        this.portal = portal;
        this.source = source;
    }

    @Override
    public void onOK() {
        NotificationSettingsHelper.openSettings(this.parent.context);

        // A failure to launch the splash screen is ignored, so the click stat is still reported.
        try {
            SplashLauncher.launchSplash(this.parent.context);
        } catch (Exception e) {
        }

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("portal", this.portal);
        StatsReporter.reportClick(this.source, (String) null, "/open", params);
    }
}
