/*
 * Main-thread task for CallbackDispatcher.dispatchCrString. It replays the stored key and value
 * into AdItem2.onStringUpdate.
 */
package com.talnero.ads.utils;

import funu.AdItem2;
import funu.TaskBase;

final class MainThreadSecondaryStringCallback extends TaskBase.TaskCallback {
    final AdItem2 listener;
    final String key;
    final String value;

    MainThreadSecondaryStringCallback(AdItem2 listener, String key, String value) {
        this.listener = listener;
        this.key = key;
        this.value = value;
    }

    @Override
    public void callback(Exception e) {
        listener.onStringUpdate(key,value);
    }
}
