package com.talnero.ads.inject;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad SDK's module store: it keeps the registered modules until AdsSetup runs them.
 */
public class AdDataStore {
    private static final List<Initializer> modules = new ArrayList<>();

    public static synchronized void register(Initializer module) {
        if (module != null) {
            modules.add(module);
        }
    }

    public static synchronized List<Initializer> takeModules() {
        List<Initializer> taken = new ArrayList<>(modules);
        modules.clear();
        return taken;
    }
}
