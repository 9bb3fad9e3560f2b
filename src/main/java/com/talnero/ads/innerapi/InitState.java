package com.talnero.ads.innerapi;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Which ad networks' SDKs were started in this process.
 */
public class InitState {
    public static final AtomicBoolean mintegralInitialized = new AtomicBoolean(false);
}
