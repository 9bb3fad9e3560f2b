/*
 * Holds the listener, ad id and CachedAdResult until the main thread runs callback, which passes
 * them to onAdLoaded whatever Exception it receives.
 */
package com.talnero.ads.utils;

import funu.AdLoadListener2;
import funu.CachedAdResult;
import funu.TaskBase;

final class MainThreadArCallback extends TaskBase.TaskCallback {

    final AdLoadListener2 listener;
    final String key;
    final CachedAdResult result;

    MainThreadArCallback(AdLoadListener2 listener, String key, CachedAdResult result) {
        this.listener = listener;
        this.key = key;
        this.result = result;
    }

    @Override
    public void callback(Exception e) {
        listener.onAdLoaded(key, result);
    }
}
