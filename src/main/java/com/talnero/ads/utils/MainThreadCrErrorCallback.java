/*
 * Main-thread task that hands a stored AdItem2 listener its ad id and AdException through
 * onAdError, ignoring callback's own Exception argument.
 */
package com.talnero.ads.utils;

import com.talnero.ads.base.AdException;

import funu.AdItem2;
import funu.TaskBase;

final class MainThreadCrErrorCallback extends TaskBase.TaskCallback {
    final AdItem2 listener;
    final String key;
    final AdException error;

    MainThreadCrErrorCallback(AdItem2 listener, String key, AdException error) {
        this.listener = listener;
        this.key = key;
        this.error = error;
    }

    @Override
    public void callback(Exception e) {
        listener.onAdError(key,error);
    }
}
