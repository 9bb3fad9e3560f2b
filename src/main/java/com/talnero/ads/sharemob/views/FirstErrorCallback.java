/*
 * A TaskBase callback that, when it runs, passes the key and value it captured at construction to
 * handlePair on the ReportSink held by its FirstPairListener.
 */
package com.talnero.ads.sharemob.views;

import funu.TaskBase;

class FirstErrorCallback extends TaskBase.TaskCallback {
    final FirstPairListener owner;
    final String key;
    final String value;

    FirstErrorCallback(FirstPairListener owner, String key, String value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public void callback(Exception e) {
        this.owner.target.handlePair(key, value);
    }
}
