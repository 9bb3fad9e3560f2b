/*
 * Decides after a follow whether to prompt for notification permission, then shows a confirm
 * dialog on the caller's Activity. execute only sets shouldShow, and callback relies on execute
 * having run before it. When shouldShow is set, callback records the show time, builds the dialog
 * with OK and cancel listeners, and reports a show stat under a page path that ends in
 * /PermissionDialog.
 */
package com.talnero.follow;

import android.app.Activity;
import android.content.Context;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.permission.PermissionHelper;
import com.talnero.widget.dialog.base.DialogBuilder;
import com.talnero.widget.dialog.confirm.ConfirmDialogFragment;

import funu.ConfirmDialogFactory;
import funu.PveStatsBuilder;
import funu.TaskScheduler;

import java.util.LinkedHashMap;

import video.watchit.R;
import funu.StatsReporter;

final class FollowNotificationTask extends TaskScheduler.BackgroundTask {
    final Context context;
    final String source;
    /**
     * Written by execute and read by callback. It stays false when notifications are already
     * enabled.
     */
    private boolean shouldShow = false;

    FollowNotificationTask(Context context, String source) {
        this.context = context;
        this.source = source;
    }

    @Override
    public void execute() throws Exception {
        if (!PermissionHelper.isNotificationEnabled(this.context)) {
            long lastShowTime = FollowPrefs.getOpenNotificationDialogTime();
            // Math.abs makes a clock that was set backwards count as elapsed time too.
            long elapsed = Math.abs(System.currentTimeMillis() - lastShowTime);
            // The configured interval is in seconds.
            long interval = ConfigHelper.getLongConfig(AppContext.get(), "follow_notification_interval", 259200L) * 1000L;
            // With the default of 259200 seconds, the interval is 259200000 ms, which is three
            // days. A dialog never shown before has a stored time of 0 and always qualifies.
            if (lastShowTime == 0L || elapsed >= interval) {
                this.shouldShow = true;
            }

        }
    }

    @Override
    public void callback(Exception e) {
        if (this.shouldShow) {
            Context context = this.context;
            // Only an Activity that is not finishing can host the dialog. Any other context shows
            // nothing and leaves the stored time unchanged.
            if (context instanceof Activity) {
                if (!((Activity)context).isFinishing()) {
                    // The time is stored before the dialog is shown, so the next interval counts
                    // from this prompt.
                    FollowPrefs.setOpenNotificationDialogTime(System.currentTimeMillis());
                    PveStatsBuilder pveBuilder = PveStatsBuilder.from(this.source);
                    pveBuilder.append("/PermissionDialog");
                    String pve = pveBuilder.build();
                    String portal = FollowNotificationHelper.getFollowSource(this.source);
                    DialogBuilder builder = ConfirmDialogFactory.confirmDialog();
                    builder.setTitle(context.getString(R.string.afi));
                    builder.setMessage(context.getString(R.string.afj));
                    builder.setOnOkListener(new FollowOkListener(this, portal, pve));
                    builder.setOnCancelListener(new FollowCancelListener(this, portal, pve));
                    ((ConfirmDialogFragment.Builder)builder).show(context, "NotificationToolbar");
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("portal", portal);
                    StatsReporter.reportShow(pve, (String) null, params);
                }
            }
        }
    }
}
