/*
 * Public entry point. initialize rejects a null application, config or module set before creating
 * the single MedusaImpl. getInstance returns that instance and throws if initialize has not run.
 * The abstract accessors expose collaborators supplied by the config to the rest of the package.
 */
package com.talnero.medusa.core;

import android.app.Application;
import android.content.Context;

import funu.MedusaModule;
import funu.Tracker;

import java.util.concurrent.Executor;

public abstract class Medusa {
    public static Medusa getInstance() {
        Medusa medusa = MedusaImpl.getInstance();

        if (medusa == null) {
            throw new IllegalStateException("Medusa is not initialized properly");
        }

        return medusa;
    }

    public static void initialize(Application app, MedusaConfig config) {
        if (app != null && config != null && config.getModules() != null) {
            MedusaImpl.initialize(app, config);
        } else {
            throw new IllegalStateException("Medusa parameter error initialization failed");
        }
    }

    public abstract MedusaModule findModule(String moduleName);

    public abstract ProcessNameProvider getProcessProvider();

    public abstract Context getContext();

    public abstract Executor getExecutor();

    public abstract ReportGate getGate();

    public abstract Tracker getTracker();
}
