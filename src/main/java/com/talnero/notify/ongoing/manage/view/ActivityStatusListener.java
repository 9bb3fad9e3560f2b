/*
 * Turns a row's switch change into a presenter update and a stats event. Turning a switch on first
 * goes through the activity's permission check, and the boolean result tells the caller whether
 * the switch may stay on.
 */
package com.talnero.notify.ongoing.manage.view;

import funu.NotifyParams;
import funu.StatsLogger;

class ActivityStatusListener implements StatusChangeListener {

    final OngoingNotificationActivity activity;

    ActivityStatusListener(OngoingNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onStatusChange(NotifyParams item, boolean checked) {
        if (checked) {
            if (activity.checkAndGuideNotificationPermission()) {
                if (activity.mPresenter != null) {
                    activity.mPresenter.updateStatus(item, true);
                }
                StatsLogger.logStatusChange(item.getId(), true);
                return true;
            }
            // Notifications are off, so the activity has already shown its guide dialog. Returning
            // false makes the row turn its switch back off, with no update and no stats event.
            return false;
        } else {
            if (activity.mPresenter != null) {
                activity.mPresenter.updateStatus(item, false);
            }
            StatsLogger.logStatusChange(item.getId(), false);
            // Turning off needs no permission, so it is always accepted.
            return true;
        }
    }
}
