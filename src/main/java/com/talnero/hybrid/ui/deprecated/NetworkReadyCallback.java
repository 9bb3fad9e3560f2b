/*
 * Listener that the toolbar's retry branch passes to NetworkUtils.requestNetwork;
 * networkReadyOnLow shows NetworkOpeningCustomDialog over the listener's WebClientActivity.
 */
package com.talnero.hybrid.ui.deprecated;

import com.talnero.widget.dialog.custom.NetworkOpeningCustomDialog;

import funu.NetworkUtils;

class NetworkReadyCallback implements NetworkUtils.NetworkReadyListener {

    final ToolbarClickListener activity;

    NetworkReadyCallback(ToolbarClickListener toolbarClickListener) {
        activity = toolbarClickListener;
    }

    public void networkReadyOnLow() {
        NetworkOpeningCustomDialog.showDialog(activity.activity);
    }
}
