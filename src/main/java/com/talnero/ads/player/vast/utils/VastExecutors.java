package com.talnero.ads.player.vast.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The executor that the VAST documents are read on.
 */
public class VastExecutors {
    private static volatile Executor executor = Executors.newCachedThreadPool();

    public static void setExecutor(Executor executor) {
        VastExecutors.executor = executor;
    }

    public static Executor getExecutor() {
        return executor;
    }
}
