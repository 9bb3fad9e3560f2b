package com.talnero.ads;

import com.talnero.ads.inject.AdDataStore;
import com.talnero.ads.inject.Initializer;

/**
 * Stands in for the ad SDK's module set-up (ad services are not rebuilt): it runs the init of each
 * module registered with AdDataStore, each once.
 */
public class AdsSetup {
    public static void init() {
        for (Initializer module : AdDataStore.takeModules()) {
            module.init();
        }
    }
}
