/*
 * A TaskBase callback that, when it runs, passes the key and value it captured at construction to
 * handlePair on the ReportSink held by its SecondPairListener.
 */
package com.talnero.ads.sharemob.views;

import funu.TaskBase;

class SecondErrorCallback extends TaskBase.TaskCallback {
    final SecondPairListener owner;
    final String key;
    final String value;

    SecondErrorCallback(SecondPairListener owner, String key, String value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public void callback(Exception e) {
        this.owner.target.handlePair(key, value);
    }
}
