/*
 * A BaseRemoteService subclass that reports itself enabled, returns a delay of 0 ms, and does
 * nothing with the intents passed to handleIntent.
 */
package com.talnero.hybrid.service;

import android.content.Intent;

import funu.BaseRemoteService;

public class HybridRemoteService extends BaseRemoteService {
    @Override
    protected boolean isEnabled() {
        return true;
    }

    @Override
    protected long getDelayMillis() {
        return 0L;
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

}
