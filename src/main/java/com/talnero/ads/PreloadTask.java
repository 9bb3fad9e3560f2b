/*
 * Task run by NetworkChangeListener when the network is available. execute tells AdComponent that
 * the network is connected, and callback ignores any exception.
 */
package com.talnero.ads;

import com.talnero.component.ads.AdComponent;

import funu.TaskBase;

class PreloadTask extends TaskBase.Task {
    final NetworkChangeListener outer;

    PreloadTask(NetworkChangeListener networkListener) {
        outer = networkListener;
    }

    @Override
    public void execute() {
        AdComponent.onNetworkConnected();
    }

    @Override
    public void callback(Exception e) {

    }
}
