/*
 * Does not handle a key/value pair in place: it wraps the pair in a FirstErrorCallback and
 * schedules it with TaskBase.exec, which leads to ReportSink.handlePair.
 */
package com.talnero.ads.sharemob.views;

import funu.StringPairCallback;
import funu.TaskBase;

class FirstPairListener implements StringPairCallback {
    final ReportSink target;

    FirstPairListener(ReportSink target) {
        this.target = target;
    }

    @Override
    public void accept(String key, String value) {
        TaskBase.exec(new FirstErrorCallback(this, key, value));
    }
}
