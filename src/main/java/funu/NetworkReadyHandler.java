/*
 * Network listener that shows the network-opening dialog in the video view's context when the
 * network is reported ready on a low connection.
 */
package funu;

import android.view.View;

import com.talnero.widget.dialog.custom.NetworkOpeningCustomDialog;

class NetworkReadyHandler implements NetworkUtils.NetworkListener {
    NetworkReadyHandler(final VideoCardHolder holder, final View videoV) {
        this.holder = holder;
        this.videoV = videoV;
    }

    final VideoCardHolder holder;
    final View videoV;

    @Override
    public void networkReadyOnLow() {
        NetworkOpeningCustomDialog.showDialog(videoV.getContext());
    }
}
