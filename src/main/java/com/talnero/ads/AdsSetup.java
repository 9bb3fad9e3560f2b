package com.talnero.ads;

import com.talnero.ads.inject.AdDataStore;
import com.talnero.ads.inject.Initializer;

/**
 * The ad SDK's module set-up: it runs the init of each module registered with AdDataStore, each
 * once.
 */
public class AdsSetup {
    public static void init() {
        for (Initializer module : AdDataStore.takeModules()) {
            module.init();
        }
    }
}
