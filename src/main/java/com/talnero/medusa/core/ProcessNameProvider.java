/*
 * Supplies a process name; implementations come through MedusaConfig's Builder.
 */
package com.talnero.medusa.core;

public interface ProcessNameProvider {
    String getProcessName();
}
