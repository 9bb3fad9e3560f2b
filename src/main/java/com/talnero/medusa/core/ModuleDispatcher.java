/*
 * Moves module startup from the Handler's thread onto the config executor by wrapping a
 * ModuleStartTask.
 */
package com.talnero.medusa.core;

class ModuleDispatcher implements Runnable {
    final MedusaImpl medusa;

    ModuleDispatcher(MedusaImpl medusa) {
        this.medusa = medusa;
    }

    @Override
    public void run() {
        medusa.config.getExecutor().execute(new ModuleStartTask(this));
    }
}
