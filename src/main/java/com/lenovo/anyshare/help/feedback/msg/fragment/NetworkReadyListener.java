/*
 * Receives the result of the network check started by NetworkCheckClickListener and shows the
 * network-opening dialog in the message list fragment's context.
 */
package com.lenovo.anyshare.help.feedback.msg.fragment;

import com.talnero.widget.dialog.custom.NetworkOpeningCustomDialog;

import funu.NetworkUtils;

class NetworkReadyListener implements NetworkUtils.ReadyListener {
    final NetworkCheckClickListener clickListener;

    NetworkReadyListener(NetworkCheckClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override // funu.NetworkUtils.ReadyListener
    public void networkReadyOnLow() {
        NetworkOpeningCustomDialog.showDialog(this.clickListener.fragment.mContext);
    }
}
