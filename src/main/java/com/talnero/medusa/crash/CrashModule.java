package com.talnero.medusa.crash;

import android.app.Application;

import funu.MedusaModule;
import funu.Tracker;

/**
 * Medusa's crash module, found by its class's simple name: its config says whether the crash
 * reports of the app's other runtimes (the Flutter side's, through CrashReporter) are kept.
 */
public class CrashModule implements MedusaModule {
    private final CrashConfig config;

    public CrashModule(CrashConfig config) {
        this.config = config;
    }

    @Override
    public String getName() {
        return CrashModule.class.getSimpleName();
    }

    @Override
    public void init(Application application, Tracker tracker) {
    }

    @Override
    public void start() {
    }

    @Override
    public CrashConfig getConfig() {
        return config;
    }
}
