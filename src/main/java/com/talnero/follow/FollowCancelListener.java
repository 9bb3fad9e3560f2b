package com.talnero.follow;

import com.talnero.widget.dialog.base.DialogCancelListener;

import funu.PveStats;

import java.util.LinkedHashMap;

class FollowCancelListener implements DialogCancelListener {
    final FollowNotificationTask parent;
    final String portal;
    final String source;

    FollowCancelListener(FollowNotificationTask parent, String portal, String source) {
        this.parent = parent;
        this.portal = portal;
        this.source = source;
    }

    @Override
    public void onCancel() {
        // Reports the cancel click with the portal captured when the dialog was built.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("portal", this.portal);
        PveStats.reportClick(this.source, (String) null, "/cancel", params);
    }
}
