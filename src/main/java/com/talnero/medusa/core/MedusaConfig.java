/*
 * Holds what Medusa needs: context, the module set, an executor, a tracker, a process name
 * provider and a report gate. Builder collects them, with modules deduplicated through a HashSet.
 * build installs a default executor before calling the private constructor. Tracker, gate and
 * provider may stay null.
 */
package com.talnero.medusa.core;

import android.content.Context;

import funu.MedusaModule;
import funu.Tracker;

import java.util.HashSet;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MedusaConfig {
    private Context context;

    private HashSet<MedusaModule> modules;

    private Executor executor;

    private Tracker tracker;

    private ReportGate gate;

    private ProcessNameProvider processProvider;

    public ReportGate getGate() {
        return this.gate;
    }

    public ProcessNameProvider getProcessProvider() {
        return this.processProvider;
    }

    public Executor getExecutor() {
        return this.executor;
    }

    public HashSet<MedusaModule> getModules() {
        return modules;
    }

    public Tracker getTracker() {
        return tracker;
    }

    private MedusaConfig(Context context, HashSet<MedusaModule> modules, Executor executor, Tracker tracker, ProcessNameProvider processProvider, ReportGate gate) {
        // Builder always supplies a non-null module set, so through it only a null context throws
        // here.
        if (context == null || modules == null) {
            throw new RuntimeException("context is null");
        }

        this.context = context;
        this.modules = modules;
        this.executor = executor;
        this.tracker = tracker;
        this.processProvider = processProvider;
        this.gate = gate;
    }

    /**
     * Setters return the builder for chaining. No setter exists for executor, so build always
     * installs the default one.
     */
    public static final class Builder {
        private Context context;

        private HashSet<MedusaModule> modules;

        private Executor executor;

        private Tracker tracker;

        private ReportGate gate;

        private ProcessNameProvider processProvider;

        public Builder(Context context) {
            this.modules = new HashSet();
            this.context = context;
        }

        public Builder addModule(MedusaModule module) {
            // HashSet deduplicates by the module's equals and hashCode, so adding the same module
            // twice keeps one entry.
            this.modules.add(module);
            return this;
        }

        public Builder setTracker(Tracker tracker) {
            this.tracker = tracker;
            return this;
        }

        public Builder setProcessProvider(ProcessNameProvider processProvider) {
            this.processProvider = processProvider;
            return this;
        }

        public Builder setGate(ReportGate gate) {
            this.gate = gate;
            return this;
        }

        public MedusaConfig build() {
            if (executor == null) {
                // Zero core threads and a maximum of one: tasks run one at a time in submission
                // order, and the idle thread exits after 30 seconds. The unbounded queue means
                // submissions are never rejected.
                executor = new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue());
            }

            return new MedusaConfig(context, modules, executor, tracker, processProvider, gate);
        }
    }
}
