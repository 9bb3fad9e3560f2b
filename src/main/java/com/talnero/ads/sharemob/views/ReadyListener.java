/*
 * Sets the ReportSink's ready flag when the CallbackHolder signals that it is ready.
 */
package com.talnero.ads.sharemob.views;

import funu.CallbackHolder;

class ReadyListener implements CallbackHolder.ReadyCallback {
    final ReportSink target;

    ReadyListener(ReportSink target) {
        this.target = target;
    }

    @Override
    public void onReady() {
        this.target.ready = true;
    }
}
