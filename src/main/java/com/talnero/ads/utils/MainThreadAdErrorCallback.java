/*
 * Carries an AdLoadListener2, an ad id and an AdException to the main thread for
 * CallbackDispatcher. callback ignores its Exception argument and calls onAdError with the stored
 * values.
 */
package com.talnero.ads.utils;

import com.talnero.ads.base.AdException;

import funu.AdLoadListener2;
import funu.TaskBase;

final class MainThreadAdErrorCallback extends TaskBase.TaskCallback {
    final AdLoadListener2 listener;
    final String key;
    final AdException error;

    MainThreadAdErrorCallback(AdLoadListener2 listener, String key, AdException error) {
        this.listener = listener;
        this.key = key;
        this.error = error;
    }

    @Override
    public void callback(Exception e) {
        listener.onAdError(key,error);
    }
}
