/*
 * Concrete singleton behind Medusa. initialize builds it once under a lock. The constructor's
 * setUp initializes the context holder, registers ActivityTracker's callbacks, and initializes
 * each module with the tracker on the calling thread. It also posts a delayed ModuleDispatcher
 * that later starts the modules on the executor. The accessors forward to the config.
 */
package com.talnero.medusa.core;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.talnero.core.lang.ContextHolder;

import funu.MedusaModule;
import funu.Tracker;

import java.util.concurrent.Executor;

class MedusaImpl extends Medusa {
    MedusaConfig config;
    private Context context;

    private MedusaImpl(Application application, MedusaConfig config) {
        this.context = application;
        this.config = config;
        this.setUp(application);
    }

    @Override
    public ReportGate getGate() {
        return config.getGate();
    }

    @Override
    public ProcessNameProvider getProcessProvider() {
        return config.getProcessProvider();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Executor getExecutor() {
        return config.getExecutor();
    }

    @Override
    public Tracker getTracker() {
        return config.getTracker();
    }

    /**
     * volatile lets getInstance read the field without the lock once it is set.
     */
    private volatile static MedusaImpl instance;

    private static final Object lock = new Object();

    public static MedusaImpl getInstance() {
        if (instance != null) {
            return instance;
        } else {
            // Falls back to a locked read while the field is unset; this still returns null if
            // initialize never ran.
            synchronized (lock) {
                return instance;
            }
        }
    }

    public static void initialize(Application app, MedusaConfig config) {
        synchronized (lock) {
            // Later initialize calls are ignored, so the first config wins.
            if (instance == null) {
                instance = new MedusaImpl(app, config);
            }
        }
    }

    @Override
    public MedusaModule findModule(String moduleName) {
        // Linear scan calling equals on each module's name; returns null when nothing matches.
        for (MedusaModule module : config.getModules()) {
            if (module.getName().equals(moduleName)) {
                return module;
            }
        }

        return null;
    }

    private void setUp(Application application) {
        ContextHolder.init(application);

        ActivityTracker.getInstance().register(application);

        for (MedusaModule module : config.getModules()) {
            module.init(application, config.getTracker());
        }

        // Modules are started later, off the main thread
        new Handler().postDelayed(new ModuleDispatcher(this), 45000);
    }
}
