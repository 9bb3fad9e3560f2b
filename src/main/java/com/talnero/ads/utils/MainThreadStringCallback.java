/*
 * Main-thread task for CallbackDispatcher.dispatchStringResult. It calls onStringResult with the
 * stored key and value.
 */
package com.talnero.ads.utils;

import funu.AdItem2;
import funu.TaskBase;

final class MainThreadStringCallback extends TaskBase.TaskCallback {
    final AdItem2 listener;
    final String key;
    final String value;

    MainThreadStringCallback(AdItem2 listener, String key, String value) {
        this.listener = listener;
        this.key = key;
        this.value = value;
    }

    @Override
    public void callback(Exception e) {
        listener.onStringResult(key,value);
    }
}
