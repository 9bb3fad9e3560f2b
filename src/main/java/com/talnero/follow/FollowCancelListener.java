/*
 * When the notification permission dialog is cancelled, reports a click with action /cancel,
 * tagged with the portal the listener was built with.
 */
package com.talnero.follow;

import com.talnero.widget.dialog.base.DialogCancelListener;


import java.util.LinkedHashMap;
import funu.StatsReporter;

class FollowCancelListener implements DialogCancelListener {
    final FollowNotificationTask parent;
    final String portal;
    /**
     * source is the page path built by FollowNotificationTask and is passed to reportClick as its
     * first argument.
     */
    final String source;

    FollowCancelListener(FollowNotificationTask parent, String portal, String source) {
        this.parent = parent;
        this.portal = portal;
        this.source = source;
    }

    @Override
    public void onCancel() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("portal", this.portal);
        StatsReporter.reportClick(this.source, (String) null, "/cancel", params);
    }
}
