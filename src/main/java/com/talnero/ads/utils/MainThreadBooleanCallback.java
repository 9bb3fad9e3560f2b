/*
 * Main-thread task for CallbackDispatcher.dispatchCrBoolean. The constructor takes (key, value,
 * flag) in the same order that onFlagResult receives them.
 */
package com.talnero.ads.utils;

import funu.AdItem2;
import funu.TaskBase;

final class MainThreadBooleanCallback extends TaskBase.TaskCallback {
    final AdItem2 listener;
    final String key;
    final boolean flag;
    final String value;

    MainThreadBooleanCallback(AdItem2 listener, String key, String value, boolean flag) {
        this.listener = listener;
        this.key = key;
        this.value = value;
        this.flag = flag;

    }

    @Override
    public void callback(Exception e) {
        listener.onFlagResult(key,value,flag);
    }
}
