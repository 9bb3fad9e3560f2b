/*
 * A network-ready listener that shows NetworkOpeningCustomDialog on the stored context when
 * NetworkUtils calls networkReadyOnLow. The owning NetworkAction is kept but not read by this
 * method.
 */
package com.talnero.hybrid.action.dto;

import android.content.Context;

import com.talnero.widget.dialog.custom.NetworkOpeningCustomDialog;

import funu.NetworkUtils;

class NetworkReadyCallback implements NetworkUtils.NetworkReadyListener {

    final NetworkAction owner;
    final Context context;

    NetworkReadyCallback(NetworkAction owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void networkReadyOnLow() {
        NetworkOpeningCustomDialog.showDialog(context);
    }
}
