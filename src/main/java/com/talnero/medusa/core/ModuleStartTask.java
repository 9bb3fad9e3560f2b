/*
 * Runs on the executor and calls start on each configured module, in HashSet iteration order,
 * which is unspecified.
 */
package com.talnero.medusa.core;

import funu.MedusaModule;

class ModuleStartTask implements Runnable {
    final ModuleDispatcher dispatcher;

    ModuleStartTask(ModuleDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        for (MedusaModule module : dispatcher.medusa.config.getModules()) {
            module.start();
        }
    }
}
